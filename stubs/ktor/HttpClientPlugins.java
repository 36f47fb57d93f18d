// Stand-in: ktor's PLUGIN_INSTALLED_LIST key.
package ktor;

public final class HttpClientPlugins {
    public static final AttributeKey PLUGIN_INSTALLED_LIST = new AttributeKey("ApplicationPluginRegistry");
}
