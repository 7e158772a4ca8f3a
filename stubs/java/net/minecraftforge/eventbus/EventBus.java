// Stand-in for Forge's event bus: listeners added as consumers receive each posted event.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Consumer<Object>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Object>) listener);
    }

    /** The stand-in posts no event on the Forge bus, so registered objects are not kept. */
    public void register(Object target) {
    }

    public void post(Object event) {
        listeners.forEach(listener -> listener.accept(event));
    }
}
