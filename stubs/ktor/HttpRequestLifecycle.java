// Stand-in: the logger of ktor's HttpRequestLifecycle.
package ktor;

public final class HttpRequestLifecycle {
    public static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger("io.ktor.client.plugins.HttpRequestLifecycle");
}
