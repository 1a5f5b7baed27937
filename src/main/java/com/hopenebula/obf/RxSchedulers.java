/*
 * Gives the same transformer as RxHelper.ioToMain.
 */
package com.hopenebula.obf;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Work on the io threads, results on the main thread. */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn runs the upstream work on io, and observeOn moves every result to the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
