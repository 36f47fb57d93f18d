// Stand-in: kotlin.NoWhenBranchMatchedException under R8's name.
package a2;

public final class b_2 extends kotlin.NoWhenBranchMatchedException {
}
