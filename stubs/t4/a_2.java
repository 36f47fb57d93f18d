// Stand-in: kotlin.jvm.functions.Function0 under R8's name; a() is invoke().
package t4;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
