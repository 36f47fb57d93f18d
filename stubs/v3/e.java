// Stand-in: io.ktor.util's concurrent Attributes under R8's name: a is computeIfAbsent, e is put.
package v3;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class e {
    public final ConcurrentHashMap<a_2, Object> map = new ConcurrentHashMap<>();
    public Object a(a_2 key, Function0 block) { return map.computeIfAbsent(key, k -> block.invoke()); }
    public void e(a_2 key, Object value) { map.put(key, value); }
}
