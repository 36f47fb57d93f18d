// Stand-in: a piece of Google's datatransport runtime under R8's name (its internals are not public).
// SQLiteEventStore over one database: events(_id, backend_name, priority, timestamp_ms),
// event_metadata(event_id, name, value) and log_event_dropped(log_source, reason, events_dropped_count).
package m1;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class h_2 implements d_2, c_2, n1.c_2 {
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;
    public final SQLiteDatabase db;
    public final a_2 f;

    public h_2(SQLiteDatabase db, a_2 config) {
        this.db = db;
        this.f = config;
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
    }

    public SQLiteDatabase b() { return db; }

    /** loadEvents: at most limit events of the context, oldest first. */
    public ArrayList g(SQLiteDatabase database, f1.j_2 context, int limit) {
        ArrayList list = new ArrayList();
        try (Cursor cursor = database.query("events", new String[]{"_id"}, "backend_name = ? AND priority = ?",
                new String[]{context.a, String.valueOf(context.c.ordinal())}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                list.add(new b_2(cursor.getLong(0), context, new f1.i_2(new HashMap<>())));
            }
        }
        return list;
    }

    /** recordLogEventDropped */
    public void h(long count, i1.c_2 reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }

    /** runCriticalSection: in one transaction; a failing database is a SynchronizationException. */
    public Object j(n1.b_2 section) {
        try {
            db.beginTransaction();
        } catch (RuntimeException e) {
            throw new n1.a_2("Error obtaining the lock.", e);
        }
        try {
            Object result = section.b();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The ids of the persisted events as "(1,2,3)". */
    public static String k(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = events.iterator();
        while (it.hasNext()) {
            sb.append(((b_2) it.next()).a);
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    @Override
    public int cleanUp() {
        return db.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(System.currentTimeMillis() - MAX_AGE_MS)});
    }
}
