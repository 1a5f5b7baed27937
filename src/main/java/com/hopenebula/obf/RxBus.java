/*
 * Passes events between parts of the app through one shared subject.
 */
package com.hopenebula.obf;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** The app's event bus over an Rx subject: post an event, observe one type of event. */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * The serialized subject lets post run from several threads while observers get one event at a
     * time. A PublishSubject keeps no events, so observers see only what is posted after they
     * subscribe.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType lets instances of subclasses through as well.
        return bus.ofType(type);
    }
}
