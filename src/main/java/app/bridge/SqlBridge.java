/*
 * Gives the web page direct access to one SQLite database: start and end wrap statements in a
 * transaction, and executeSql runs one statement with arguments passed as a JSON array string.
 * Statements starting with SELECT return their rows as a JSON array string of objects; every other
 * statement runs through execSQL and returns null.
 */
package app.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.JavascriptInterface;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SqlBridge {

    public final SQLiteDatabase database;

    public SqlBridge(SQLiteDatabase database) {
        this.database = database;
    }

    @JavascriptInterface
    public final String execute(String action, String sql, String arguments) {
        Intrinsics.checkNotNullParameter(action, "action");
        switch (action) {
            case "start":
                // Everything until end joins this transaction; SQLiteDatabase allows nesting, and
                // the outermost end commits.
                database.beginTransaction();
                return null;
            case "end":
                // The transaction is marked successful before it ends, so end commits and never
                // rolls back; end without a prior start throws IllegalStateException.
                database.setTransactionSuccessful();
                database.endTransaction();
                return null;
            case "executeSql":
                // Both must be non-null for executeSql, or NullPointerException is thrown.
                Intrinsics.checkNotNull(sql);
                Intrinsics.checkNotNull(arguments);
                // decode the arguments as a JSON array
                JsonArray argumentArray = Json.Default.decodeFromString(JsonArray.Companion.serializer(), arguments);
                // The prefix test is case-sensitive: select in lower case or after leading spaces
                // takes the execSQL path and returns null.
                if (sql.startsWith("SELECT")) {
                    ArrayList rows = new ArrayList<>();
                    int queryCapacity = CollectionsKt.collectionSizeOrDefault(argumentArray, 10);
                    ArrayList queryArgs = new ArrayList<>(queryCapacity);
                    for (JsonElement element : (List<JsonElement>) argumentArray) {
                        // Query arguments bind as text; each element must be a JSON primitive,
                        // since an object or array makes getJsonPrimitive throw
                        // IllegalArgumentException.
                        queryArgs.add(JsonElementKt.getJsonPrimitive(element).getContent());
                    }
                    Cursor cursor = database.rawQuery(sql, (String[]) queryArgs.toArray(new String[0]));
                    Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        HashMap map = new HashMap<>();
                        int columnCount = cursor.getColumnCount();
                        for (int column = 0; column < columnCount; column++) {
                            JsonPrimitive value;
                            // Only INTEGER columns keep a number type; REAL values come back as
                            // strings, and SQL NULL becomes JSON null.
                            if (cursor.getType(column) == Cursor.FIELD_TYPE_INTEGER) {
                                Long integer = cursor.getLong(column);
                                value = JsonElementKt.JsonPrimitive(integer);
                            } else {
                                String string = cursor.getString(column);
                                value = string == null ? JsonNull.INSTANCE : JsonElementKt.JsonPrimitive(string);
                            }
                            // Rows are keyed by column name, so duplicate names collapse: SELECT
                            // a.id, b.id yields one id entry holding b's value.
                            map.put(cursor.getColumnName(column), value);
                        }
                        // Each row becomes one object, so rows with id 1 and 2 give
                        // [{"id":1},{"id":2}].
                        rows.add(new JsonObject(map));
                        cursor.moveToNext();
                    }
                    cursor.close();
                    // encode the rows as a JSON array string
                    return Json.Default.encodeToString(JsonArray.Companion.serializer(), new JsonArray(rows));
                }
                int bindCapacity = CollectionsKt.collectionSizeOrDefault(argumentArray, 10);
                ArrayList bindArgs = new ArrayList<>(bindCapacity);
                for (JsonElement element : (List<JsonElement>) argumentArray) {
                    JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(element);
                    Object bindArg;
                    // Strings bind as their text content.
                    if (primitive.isString()) {
                        if (!(primitive instanceof JsonNull)) {
                            bindArg = primitive.getContent();
                        } else {
                            bindArg = null;
                        }
                    } else {
                        Long longValue = null;
                        try {
                            // getLongOrNull yields null for content that is not a whole number,
                            // such as 1.5 or true; a RuntimeException here is swallowed and
                            // treated the same way.
                            longValue = JsonElementKt.getLongOrNull(primitive);
                        } catch (RuntimeException e) {
                        }
                        if (longValue != null) {
                            long number = longValue;
                            // Whole numbers within int range bind as Integer, larger ones as Long:
                            // 42 binds as an Integer, 3000000000 as a Long.
                            if (Integer.MIN_VALUE <= number && number <= Integer.MAX_VALUE) {
                                bindArg = (int) number;
                            } else {
                                bindArg = number;
                            }
                        } else {
                            // Decimals bind as REAL, true and false as 1 and 0; null stays null.
                            Object decimal = JsonElementKt.getDoubleOrNull(primitive);
                            bindArg = decimal != null ? decimal : JsonElementKt.getBooleanOrNull(primitive);
                        }
                    }
                    bindArgs.add(bindArg);
                }
                // execSQL returns nothing, so the page gets no affected row count for updates.
                database.execSQL(sql, bindArgs.toArray(new Object[0]));
                return null;
            default:
                return null;
        }
    }

}
