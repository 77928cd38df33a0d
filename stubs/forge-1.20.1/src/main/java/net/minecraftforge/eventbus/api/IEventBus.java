/* Stand-in for Forge's IEventBus: calls registered objects' @SubscribeEvent methods for an event, by priority. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Object> targets = new ArrayList<>();

    public void register(Object target) {
        targets.add(target);
    }

    /**
     * Returns nothing, unlike Forge's post, which returns whether the event was cancelled.
     */
    public void post(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Object target : targets) {
                for (Method method : target.getClass().getMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    if (subscribe != null && subscribe.priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(target, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
