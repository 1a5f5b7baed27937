/*
 * Bridges a callback-style Source to an Observable of Booleans, and gives the io-to-main scheduler
 * pair.
 */
package com.hopenebula.obf;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Rx helpers: work on io, results on the main thread. */
public class RxHelper {
    /**
     * The callback a Source is handed; each call forwards one value.
     */
    public interface Emitter {
        /** Hands on value; complete ends the stream after it. */
        void emit(Boolean value, boolean complete);
    }

    public interface Source {
        void subscribe(Emitter emitter);
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Boolean> create(Source source) {
        // Each subscription calls source.subscribe again, so a Source's work runs once per
        // subscriber.
        return Observable.create(e -> source.subscribe((value, complete) -> {
            e.onNext(value);
            // The value is sent before the end, so emit(true, true) delivers true and then
            // completes.
            if (complete) {
                e.onComplete();
            }
        }));
    }
}
