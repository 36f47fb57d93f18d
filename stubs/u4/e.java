// Stand-in: kotlin.jvm.internal.ClassReference under R8's name (getSimpleName as b()).
package u4;

public final class e {
    public final Class jClass;
    public e(Class jClass) { this.jClass = jClass; }
    public String b() { return jClass.getSimpleName(); }
}
