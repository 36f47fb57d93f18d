// Stand-in: io.ktor.client.plugins.HttpClientPlugin under R8's name: getKey, g (prepare), b (install).
package j3;

import kotlin.jvm.functions.Function1;

public interface z_2 {
    v3.a_2 getKey();

    Object g(Function1 configure);

    void b(Object plugin, d3.f_2 scope);
}
