package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: registered listeners and the dispatch of events to them. */
public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin is ignored, while Bukkit throws for a plugin that is not enabled.
        listeners.add(listener);
    }

    /** Hands the event to each @EventHandler method that takes its type; a handler's fault is thrown on. */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners))
            for (Method method : listener.getClass().getDeclaredMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                    }
    }
}
