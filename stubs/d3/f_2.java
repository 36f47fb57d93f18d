// Stand-in: io.ktor.client.HttpClient under R8's name: k its attributes, m its configuration.
package d3;

import app.lambda.PluginRegistry;

public final class f_2 {
    public final v3.e k = new v3.e();
    public final PluginRegistry m;
    public f_2(PluginRegistry m) { this.m = m; }
}
