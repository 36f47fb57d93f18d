package app.lambda;

import app.bridge.RequestBodyBuilder;

import j3.z_2;

import java.util.LinkedHashMap;
import java.util.Map;

import t4.l_2;

import v3.j_2;

public final class PluginRegistry {
    public final LinkedHashMap plugins = new LinkedHashMap();
    public final LinkedHashMap hooks = new LinkedHashMap();
    public final LinkedHashMap configs = new LinkedHashMap();
    public final ConfigLambda phaseQueue = new ConfigLambda(2);
    public boolean validationEnabled = true;
    public boolean closed = true;

    public PluginRegistry() {
        int platformFlag = j_2.a;
    }

    /**
     * Installing the same key again chains its configure block after the earlier ones.
     */
    public final void install(z_2 plugin, l_2 configure) {
        u4.h_2.e(plugin, "plugin");
        v3.a_2 key = plugin.getKey();
        LinkedHashMap linkedHashMap = hooks;
        l_2 prev = (l_2) linkedHashMap.get(key);
        // Chain the new configuration block after any previously registered one.
        linkedHashMap.put(plugin.getKey(), new RequestBodyBuilder(prev, 1, configure));
        // Only the first plugin registered under a key is kept. Later installs add configuration
        // without replacing it.
        v3.a_2 key2 = plugin.getKey();
        Map map = plugins;
        if (!map.containsKey(key2)) {
            map.put(plugin.getKey(), new CaseLambda(0, plugin));
        }
    }
}
