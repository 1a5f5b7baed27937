package com.hopenebula.obf;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Where the pages run their background work: RxJava's io pool. */
public class WorkerSchedulers {
    public static Scheduler background() {
        return Schedulers.io();
    }
}
