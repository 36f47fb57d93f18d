// Stand-in: org.slf4j.LoggerFactory under R8's name.
package w5;

public final class d_2 {
    public static org.slf4j.Logger b(String name) { return org.slf4j.LoggerFactory.getLogger(name); }
}
