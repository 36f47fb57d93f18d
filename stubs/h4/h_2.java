// Stand-in: kotlin stdlib functions that R8 gathered under one name; each hands on to the real one.
package h4;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class h_2 {
    public static List B(Object element) { return CollectionsKt.listOf(element); }
    public static void j(Closeable closeable, Throwable cause) { CloseableKt.closeFinally(closeable, cause); }
    public static long m(InputStream in, OutputStream out) { return ByteStreamsKt.copyTo(in, out, 8192); }
    public static q5.g_2 e(String serialName, Object kind, q5.g_2[] typeParameters) {
        q5.a_2 builder = new q5.a_2(serialName);
        return new q5.h_2(serialName, kind, builder.b.size(), java.util.Arrays.asList(typeParameters), builder);
    }
}
