// Stand-in: io.ktor.util's concurrent Attributes: computeIfAbsent and put.
package ktor;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class Attributes {
    public final ConcurrentHashMap<AttributeKey, Object> map = new ConcurrentHashMap<>();
    /**
     * Block runs inside ConcurrentHashMap.computeIfAbsent, so it must not change this map; ktor
     * runs it outside.
     */
    public Object computeIfAbsent(AttributeKey key, Function0 block) { return map.computeIfAbsent(key, k -> block.invoke()); }
    public void put(AttributeKey key, Object value) { map.put(key, value); }
}
