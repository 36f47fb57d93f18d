// Stand-in: kotlin.jvm.internal.Ref.ObjectRef under the name DispatchRunnable uses.
package app.runtime;

public final class Payload {
    public Object value;
}
