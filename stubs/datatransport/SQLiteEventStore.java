// Stand-in: a piece of Google's datatransport runtime (its internals are not public), under
// the runtime's own names.
// The event store over one database: events(_id, backend_name, priority, timestamp_ms),
// event_metadata(event_id, name, value) and
// log_event_dropped(log_source, reason, events_dropped_count).
package datatransport;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SQLiteEventStore implements EventStore, ClientHealthMetricsStore, SynchronizationGuard {
    public static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;
    public final SQLiteDatabase db;
    public final EventStoreConfig config;

    public SQLiteEventStore(SQLiteDatabase db, EventStoreConfig config) {
        this.db = db;
        this.config = config;
        // Only the columns this stub uses exist; the runtime's own schema has more, such as event
        // payloads.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER)");
    }

    public SQLiteDatabase getDb() { return db; }

    /** At most limit events of the context, oldest first. */
    public ArrayList loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList list = new ArrayList();
        try (Cursor cursor = database.query("events", new String[]{"_id"}, "backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal())}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Each event comes back with empty metadata and no payload, unlike the runtime,
                // which reads both from the store.
                list.add(new PersistedEvent(cursor.getLong(0), context, new EventInternal(new HashMap<>())));
            }
        }
        return list;
    }

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        // Each call inserts a new row; the runtime adds the count to an existing row for the same
        // source and reason.
        db.insert("log_event_dropped", null, values);
    }

    /** In one transaction; a failing database is a SynchronizationException. */
    @Override
    public Object runCriticalSection(SynchronizationGuard.CriticalSection section) {
        try {
            db.beginTransaction();
        } catch (RuntimeException e) {
            throw new SynchronizationException("Error obtaining the lock.", e);
        }
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The ids of the persisted events as "(1,2,3)". */
    public static String toIdList(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = events.iterator();
        while (it.hasNext()) {
            sb.append(((PersistedEvent) it.next()).id);
            if (it.hasNext()) sb.append(',');
        }
        return sb.append(')').toString();
    }

    @Override
    public int cleanUp() {
        return db.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(System.currentTimeMillis() - MAX_AGE_MS)});
    }

    public interface Function {
        Object apply(Object value);
    }

    public static final class Metadata {
        public final String name;
        public final String value;
        public Metadata(String name, String value) { this.name = name; this.value = value; }
    }
}
