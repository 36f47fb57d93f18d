// Stand-in: OnBackPressedCallback's enabledChangedCallback (a Function0).
package app.runtime;

public interface Listeners extends kotlin.jvm.functions.Function0 {
}
