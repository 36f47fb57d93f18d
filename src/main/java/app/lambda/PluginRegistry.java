/*
 * Records HTTP client plugins and their configuration blocks, each map keyed by the plugin's
 * attribute key. install stores the plugin entry only the first time a key is seen, while every
 * call replaces the hook entry with a wrapper around the earlier one. Installing a plugin twice
 * thus keeps one plugin entry but two configuration blocks.
 */
package app.lambda;

import app.bridge.RequestBodyBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ktor.AttributeKey;
import ktor.HttpClientPlugin;

public final class PluginRegistry {
    public final LinkedHashMap plugins = new LinkedHashMap();
    public final LinkedHashMap hooks = new LinkedHashMap();
    public final LinkedHashMap configs = new LinkedHashMap();
    /**
     * Invoking this factory yields Unit.INSTANCE.
     */
    public final DescriptorFactory phaseQueue = new DescriptorFactory(2);
    public boolean validationEnabled = true;
    public boolean closed = true;

    public PluginRegistry() {
    }

    public final void install(HttpClientPlugin plugin, Function1 configure) {
        Intrinsics.checkNotNullParameter(plugin, "plugin");
        AttributeKey key = plugin.getKey();
        // prev is null on the first install for this key, since the map has no entry yet.
        Function1 prev = (Function1) hooks.get(key);
        // Chain the new configuration block after any previously registered one.
        hooks.put(plugin.getKey(), new RequestBodyBuilder(prev, 1, configure));
        AttributeKey pluginKey = plugin.getKey();
        Map map = plugins;
        // A later install with the same key keeps the first stored wrapper and does not replace
        // it.
        if (!map.containsKey(pluginKey)) {
            map.put(plugin.getKey(), new CaseLambda(0, plugin));
        }
    }
}
