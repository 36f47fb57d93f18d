// Stand-in: kotlin.reflect.KClass, the classifier that ktor's TypeInfo holds.
package app.runtime;

public interface Key {
}
