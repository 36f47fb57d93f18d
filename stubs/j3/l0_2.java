// Stand-in: the logger of ktor's HttpRequestLifecycle under R8's name.
package j3;

public final class l0_2 {
    public static final org.slf4j.Logger a = org.slf4j.LoggerFactory.getLogger("io.ktor.client.plugins.HttpRequestLifecycle");
}
