// Stand-in: ktor's PLUGIN_INSTALLED_LIST key under R8's name.
package j3;

public final class a0_2 {
    public static final v3.a_2 a = new v3.a_2("ApplicationPluginRegistry");
}
