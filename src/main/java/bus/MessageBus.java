package bus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Process-wide register of the screens' models that listen for app messages. Registered objects
 * are held weakly, so a finished screen drops out by itself.
 */
public final class MessageBus {

    public static final MessageBus INSTANCE = new MessageBus();

    public final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<>());

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }
}
