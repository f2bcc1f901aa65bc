// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

/** Hands each posted event to the @GrimEventHandler methods that take its type. */
public class EventBus {
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();

    public void registerAnnotatedListeners(Object plugin, Object listener) {
        listeners.computeIfAbsent(plugin, k -> new ArrayList<>()).add(listener);
    }

    public void unregisterAllListeners(Object plugin) {
        listeners.remove(plugin);
    }

    public void post(Object event) {
        listeners.values().stream().flatMap(List::stream).toList()
                .forEach(listener -> PluginManager.callHandlers(listener, GrimEventHandler.class, event));
    }
}
