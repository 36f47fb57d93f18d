// Stand-in: kotlin.jvm.internal.ClassReference: the class and its simple name.
package stdlib;

public final class ClassReference {
    public final Class jClass;
    public ClassReference(Class jClass) { this.jClass = jClass; }
    public String getSimpleName() { return jClass.getSimpleName(); }
}
