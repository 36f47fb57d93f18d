package app.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.JavascriptInterface;

import b1.f0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import s5.g0_2;

public final class SqlBridge {

    public final SQLiteDatabase database;

    public SqlBridge(SQLiteDatabase database) {
        this.database = database;
    }

    @JavascriptInterface
    public final String execute(String action, String sql, String arguments) {
        u4.h_2.e(action, "action");
        switch (action) {
            case "start":
                database.beginTransaction();
                return null;
            case "end":
                database.setTransactionSuccessful();
                database.endTransaction();
                return null;
            case "executeSql":
                u4.h_2.b(sql);
                u4.h_2.b(arguments);
                // decode the arguments as a JSON array
                t5.b_2 json = t5.b_2.d;
                o5.a_2 argumentsSerializer = (o5.a_2) h4.h_2.I(json.b, u4.m_2.c(t5.d_2.class));
                json.a.getClass();
                u5.s_2 lexer = new u5.s_2(arguments);
                u5.u_2 mode = u5.u_2.OBJ;
                q5.g_2 argumentsDescriptor = argumentsSerializer.c();
                Object decoded = new u5.p_2(json, mode, lexer, argumentsDescriptor).e(argumentsSerializer);
                if (lexer.e() != 10) {
                    u5.s_2.m(lexer, "Expected EOF after parsing, but had " + arguments.charAt(lexer.a - 1) + " instead", 0, null,
                            6);
                    throw null;
                }
                t5.d_2 argumentArray = (t5.d_2) decoded;
                if (sql.startsWith("SELECT")) {
                    ArrayList rows = new ArrayList<>();
                    int queryCapacity = h4.j_2.X(argumentArray, 10);
                    ArrayList queryArgs = new ArrayList<>(queryCapacity);
                    for (t5.j_2 element : (List<t5.j_2>) argumentArray.c) {
                        queryArgs.add(element.toString());
                    }
                    Cursor cursorRawQuery = database.rawQuery(sql, (String[]) queryArgs.toArray(new String[0]));
                    u4.h_2.d(cursorRawQuery, "rawQuery(...)");
                    cursorRawQuery.moveToFirst();
                    while (!cursorRawQuery.isAfterLast()) {
                        HashMap map = new HashMap<>();
                        int columnCount = cursorRawQuery.getColumnCount();
                        for (int column = 0; column < columnCount; column++) {
                            t5.y_2 value;
                            if (cursorRawQuery.getType(column) == 1) {
                                Integer integer = cursorRawQuery.getInt(column);
                                g0_2 primitiveDescriptor = t5.k_2.a;
                                value = new t5.o_2(integer, false);
                            } else {
                                String string = cursorRawQuery.getString(column);
                                g0_2 primitiveDescriptor = t5.k_2.a;
                                value = string == null ? t5.r_2.INSTANCE : new t5.o_2(string, true);
                            }
                            map.put(cursorRawQuery.getColumnName(column), value);
                        }
                        rows.add(new t5.u_2(map));
                        cursorRawQuery.moveToNext();
                    }
                    cursorRawQuery.close();
                    // encode the rows as a JSON array string
                    t5.b_2 outputJson = t5.b_2.d;
                    t5.d_2 result = new t5.d_2(rows);
                    o5.a_2 resultSerializer = (o5.a_2) h4.h_2.I(outputJson.b, u4.m_2.c(t5.d_2.class));
                    b1.y_2 writer = new b1.y_2(2);
                    u5.c_2 charPool = u5.b_2.c;
                    char[] pooledChars = null;
                    // reuse a buffer from the shared char array pool when one is available
                    synchronized (charPool) {
                        h4.e buffers = charPool.a;
                        char[] buffer = (char[]) (buffers.isEmpty() ? null : buffers.removeLast());
                        if (buffer != null) {
                            charPool.b -= buffer.length;
                            pooledChars = buffer;
                        }
                    }
                    writer.c = pooledChars == null ? new char[128] : pooledChars;
                    try {
                        u5.u_2 outputMode = u5.u_2.OBJ;
                        u5.q_2[] modeReuseCache = new u5.q_2[u5.u_2.j.c()];
                        outputJson.a.getClass();
                        f0_2 composer = new f0_2(writer);
                        new u5.q_2(composer, outputJson, outputMode, modeReuseCache).o(resultSerializer, result);
                        return writer.toString();
                    } finally {
                        writer.g();
                    }
                }
                int bindCapacity = h4.j_2.X(argumentArray, 10);
                ArrayList bindArgs = new ArrayList<>(bindCapacity);
                for (t5.j_2 element : (List<t5.j_2>) argumentArray.c) {
                    t5.y_2 primitive = t5.k_2.a(element);
                    Object bindArg;
                    if (primitive.d()) {
                        if (!(primitive instanceof t5.r_2)) {
                            bindArg = primitive.c();
                        } else {
                            bindArg = null;
                        }
                    } else {
                        Long longValue = null;
                        try {
                            longValue = t5.k_2.b(primitive);
                        } catch (u5.h_2 e) {
                        }
                        if (longValue != null) {
                            long number = longValue;
                            if (-2147483648L <= number && number <= 2147483647L) {
                                bindArg = (int) number;
                            } else {
                                bindArg = null;
                            }
                        } else {
                            bindArg = null;
                        }
                    }
                    bindArgs.add(bindArg);
                }
                database.execSQL(sql, bindArgs.toArray(new Object[0]));
                return null;
            default:
                return null;
        }
    }

}
