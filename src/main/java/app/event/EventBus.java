package app.event;

import events.channel.BroadcastChannel;
import events.channel.Channel;
import events.channel.GuardedChannel;

public class EventBus {
    /**
     * Volatile so double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    public volatile static EventBus instance;
    public final Channel<Object, Object> bus;

    public EventBus() {
        bus = new GuardedChannel<>(BroadcastChannel.create());
    }

    public static EventBus getInstance() {
        // The unsynchronized check keeps later calls lock-free.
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
        bus.emit(event);
    }
}
