/*
 * Keeps one lazily built process-wide bus; a posted object reaches only observers subscribed at
 * that moment, because a PublishSubject does not replay.
 */
package app.event;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subjects.SerializedSubject;

public class EventBus {
    public volatile static EventBus instance;
    public final Subject<Object, Object> bus;

    public EventBus() {
        // The serialized wrapper lets post be called from several threads.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
