// Stand-in: io.ktor.client.HttpClient as its plugin installation sees it: its attributes and its
// configuration.
package ktor;

import app.lambda.PluginRegistry;

public final class HttpClient {
    public final Attributes attributes = new Attributes();
    public final PluginRegistry config;
    public HttpClient(PluginRegistry config) { this.config = config; }
}
