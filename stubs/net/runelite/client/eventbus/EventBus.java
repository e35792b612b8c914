// Stand-in for the client's event bus: calls each registered @Subscribe method whose parameter takes the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** An exception in one subscriber is logged and the others still run. */
    public void post(Object event) {
        for (Object subscriber : new ArrayList<>(subscribers)) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    // Matches any parameter type the event is an instance of, unlike the client's
                    // bus, which picks subscribers by the event's exact class.
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        call(subscriber, method, event);
                    }
                }
            }
        }
    }

    private static void call(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            System.err.println("Exception in " + method.getDeclaringClass().getSimpleName() + "." + method.getName()
                    + ": " + e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
