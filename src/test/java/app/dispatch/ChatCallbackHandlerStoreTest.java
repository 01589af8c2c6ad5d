/*
 * Checks on Robolectric the roles a ChatCallbackHandler takes by kind and target. Against an event
 * store it cleans up, loads metrics, resets and reschedules. With other targets it builds objects
 * from a container, commits input-method content and runs queued work. Each test gets a fresh
 * store whose clock reads now[0], so a test moves time by writing that slot.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.*;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;

import androidx.fragment.app.V_2;

import components.QualifiedKey;
import di.Container;
import heartbeat.*;
import metrics.*;
import persistence.EventStore;
import platform.AppInstance;

import java.util.*;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatCallbackHandlerStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * An array, so the clock lambda can read a value the tests change.
     */
    private final long[] now = {1_000_000};
    private final EventStore store = new EventStore(ctx, null, () -> now[0], new EventStore.Config(600_000));

    /**
     * Writes rows straight into the events table with SQL, so each test sets exact timestamps.
     */
    private void event(String transport, long time) {
        store.getDatabase().execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)",
                new Object[] {transport, time});
    }

    private long count(String sql, String... args) {
        return DatabaseUtils.longForQuery(store.getDatabase(), sql, args);
    }

    @Test
    public void cleanUpDropsOldEvents() {
        store.recordLogEventDropped(5, DropReason.MESSAGE_TOO_OLD, "t1");
        event("t1", 100_000);
        event("t1", 399_999);
        event("t2", 300_000);
        event("t1", 400_000);
        event("t2", 999_999);
        // With now at 1_000_000, the three events before 400_000 are removed, while 400_000 itself
        // and 999_999 remain.
        assertEquals(3, new ChatCallbackHandler(1, store).execute());
        assertEquals(2, count("SELECT COUNT(*) FROM events"));
        var drops = "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = 1";
        // The 7 is the 5 recorded up front plus t1's two removed events, so cleanup adds to the
        // existing row; t2 gains its one.
        assertEquals(7, count(drops, "t1"));
        assertEquals(1, count(drops, "t2"));
    }

    @Test
    public void loadReadsDropsPerSource() {
        store.recordLogEventDropped(2, DropReason.CACHE_FULL, "a");
        store.recordLogEventDropped(3, DropReason.MESSAGE_TOO_OLD, "a");
        store.recordLogEventDropped(4, DropReason.PAYLOAD_TOO_BIG, "b");
        now[0] = 1_500_000;
        var m = (ClientMetrics) new ChatCallbackHandler(0, store).execute();
        // The window starts at the clock value when the store was built and ends at the clock
        // value when the metrics load.
        assertEquals(1_000_000, m.windowStartMs);
        assertEquals(1_500_000, m.windowEndMs);
        assertEquals(2, m.droppedBySource.get("a").size());
        var b = m.droppedBySource.get("b").get(0);
        assertEquals(DropReason.PAYLOAD_TOO_BIG, b.reason);
        assertEquals(4, b.count);
    }

    @Test
    public void resetClearsDropsAndStampsUpload() {
        store.recordLogEventDropped(2, DropReason.CACHE_FULL, "a");
        now[0] = 2_000_000;
        // Kind 2 takes the store through a StoreHolder, unlike kinds 0 and 1, which take it
        // directly.
        new ChatCallbackHandler(2, new StoreHolder(store)).execute();
        var m = (ClientMetrics) new ChatCallbackHandler(0, store).execute();
        assertTrue(m.droppedBySource.isEmpty());
        assertEquals(2_000_000, m.windowStartMs);
    }

    @Test
    public void rescheduleEachPendingBackend() {
        event("t1", 1);
        event("t1", 2);
        event("t2", 3);
        List<String> scheduled = new ArrayList<>();
        new ChatCallbackHandler(5, new DeliveryHolder(store, (c, n, force) -> scheduled.add(c.backendName + n + force))).execute();
        // Sorted so the assertion doesn't depend on the order in which transports are visited.
        scheduled.sort(null);
        // Three events in two transports give one call per transport, each with 1 and force false,
        // rather than one call per event.
        assertEquals(List.of("t11false", "t21false"), scheduled);
    }

    @Test
    public void createBuildsHeartbeatTracker() {
        Executor executor = Runnable::run;
        QualifiedKey background = QualifiedKey.qualified(Deprecated.class, Executor.class);
        var consumer = new HeartbeatConsumer() { };
        Container c = new Container().add(QualifiedKey.of(Context.class), ctx)
                .add(QualifiedKey.of(AppInstance.class), new AppInstance("main", "1:2"))
                .add(QualifiedKey.of(HeartbeatConsumer.class), consumer)
                .add(QualifiedKey.of(Executor.class), (Executor) r -> { })
                .add(background, executor);
        // The qualified key decides which executor the tracker gets: the one bound under
        // background, not the plain Executor binding.
        var t = (HeartbeatTracker) new ChatCallbackHandler(0, background).create(c);
        assertEquals("main+1:2", t.persistenceKey);
        assertEquals(Set.of(consumer), t.consumers);
        assertSame(executor, t.executor);
        // Kind 10 returns the very container it was given.
        assertSame(c, new ChatCallbackHandler(10, c).create(c));
    }

    @Test
    public void commitContentWhenViewTakesAll() {
        var info = new input.ContentInfo(Uri.parse("content://app/img"),
                new ClipDescription("img", new String[] {"image/png"}), Uri.parse("https://example.invalid/a"));
        ContentInfo[] got = new ContentInfo[1];
        var taker = new View(ctx);
        taker.setOnReceiveContentListener(new String[] {"image/*"}, (v, p) -> { got[0] = p; return null; });
        // A view whose receive-content listener accepts image types takes the commit, and the
        // payload arrives marked as coming from the input method.
        assertTrue(new ChatCallbackHandler(0, taker).onCommitContent(new androidx.core.widget.j_2(0, info), 1, null));
        assertEquals(ContentInfo.SOURCE_INPUT_METHOD, got[0].getSource());
        assertEquals(info.getLinkUri(), got[0].getLinkUri());
        assertNotNull(got[0].getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // A plain view with no receive-content listener makes the commit return false.
        assertFalse(new ChatCallbackHandler(0, new View(ctx)).onCommitContent(new androidx.core.widget.j_2(0, info), 0, null));
    }

    @Test
    public void restartRunsPendingOperations() {
        var controller = new V_2();
        boolean[] ran = {false};
        controller.enqueue(() -> ran[0] = true);
        // Work queued before onRestart must have run by the time it returns.
        new ChatCallbackHandler(0, controller).onRestart();
        assertTrue(ran[0]);
    }
}
