// Stand-in for the transport runtime's SQLite event store: pending events, dropped-event counts and metrics state.
package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;
import shared.StoreFunction;

/** Event store on SQLite; it creates its schema on first open. A null name keeps the database in memory. */
public class EventStore extends SQLiteOpenHelper {
    /** Current time in milliseconds. */
    public interface Clock {
        long getTime();
    }

    /** Store settings: events older than cleanUpAge milliseconds are cleaned up. */
    public static final class Config {
        public final long cleanUpAge;

        public Config(long cleanUpAge) {
            this.cleanUpAge = cleanUpAge;
        }
    }

    public final Clock clock;
    public final Config config;

    public EventStore(Context context, String name, Clock clock, Config config) {
        super(context, name, null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // The metrics window starts when the store is created.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Applies the function to the cursor and closes the cursor. */
    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the dropped-event row of this log source and reason. */
    public void recordLogEventDropped(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", new Object[] {logSource, reason.number});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.number});
    }

    /** Runs the function in one transaction and returns its result. */
    public Object inTransaction(StoreFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
