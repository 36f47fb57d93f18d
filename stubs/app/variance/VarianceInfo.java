// Stand-in: kotlin.reflect.KClassifier, the origin of a TypeDescriptor (KType).
package app.variance;

public interface VarianceInfo {
}
