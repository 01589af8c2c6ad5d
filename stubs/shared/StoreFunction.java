// Stand-in for the transport runtime's functions run over the event store's database in a transaction.
package shared;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import transport.BackendContext;

/** kind 1 (the only one): the backend contexts that have pending events, for rescheduling. */
public final class StoreFunction {
    public StoreFunction(int kind) {
    }

    public Object apply(SQLiteDatabase db) {
        List<BackendContext> contexts = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT DISTINCT transport_name FROM events", null)) {
            while (cursor.moveToNext()) {
                contexts.add(new BackendContext(cursor.getString(0)));
            }
        }
        return contexts;
    }
}
