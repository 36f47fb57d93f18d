// Stand-in: io.ktor.client.plugins.HttpClientPlugin: its key, prepare and install.
package ktor;

import kotlin.jvm.functions.Function1;

public interface HttpClientPlugin {
    AttributeKey getKey();
    Object prepare(Function1 configure);
    void install(Object plugin, HttpClient scope);
}
