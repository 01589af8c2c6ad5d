/*
 * Checks on Robolectric the jobs a DispatchTask runs by kind. Each test builds a task from a
 * target, a kind and an argument, then calls run on the test thread, so effects are visible as
 * soon as run returns. The only exception is the profile install, which is read from the main
 * looper's queue.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.app.H_2;
import androidx.core.widget.j_2;
import com.calbevia.R;
import com.google.android.material.datepicker.i;
import com.google.android.material.textfield.TextInputLayout;
import components.*;
import concurrent.TaskCompletion;
import inject.InstanceProvider;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void invalidDateShowsFormatAndExample() {
        TextInputLayout layout = new TextInputLayout(ctx);
        String f = "dd MMM yyyy";
        SimpleDateFormat format = new SimpleDateFormat(f, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        boolean[] told = {false};
        new DispatchTask(new i(layout, format, () -> told[0] = true), 4, f).run();
        // The expected example is today's date with every space turned into a non-breaking space,
        // the same change applied to the pattern.
        String today = new SimpleDateFormat(f, Locale.US).format(new Date()).replace(' ', '\u00a0');
        // The error has three lines: the invalid-format message, the pattern and the example.
        assertEquals(ctx.getString(R.string.date_invalid_format) + "\n"
                + String.format(ctx.getString(R.string.date_use_format), "dd\u00a0MMM\u00a0yyyy") + "\n"
                + String.format(ctx.getString(R.string.date_example), today), layout.getError().toString());
        assertTrue(told[0]);
    }

    @Test
    public void provideRunsHandlerOnlyOnce() {
        DeferredProvider provider = new DeferredProvider();
        Object[] seen = {null};
        provider.whenAvailable(p -> seen[0] = p.get());
        InstanceProvider delegate = () -> "value";
        new DispatchTask(provider, 7, delegate).run();
        assertEquals("value", seen[0]);
        // A second provide on the same provider throws IllegalStateException, so it accepts only
        // one delegate.
        assertThrows(IllegalStateException.class, () -> new DispatchTask(provider, 7, delegate).run());
    }

    @Test
    public void providerSetTakesProvidersThenValues() {
        ProviderSet set = new ProviderSet(Collections.emptyList());
        new DispatchTask(set, 8, (InstanceProvider) () -> "a").run();
        // The first run adds a provider whose value shows up in get; the second adds another,
        // after which get includes b.
        assertEquals(Collections.singleton("a"), set.get());
        new DispatchTask(set, 8, (InstanceProvider) () -> "b").run();
        assertTrue(set.get().contains("b"));
    }

    @Test
    public void callableCompletesWithResultOrException() throws Exception {
        TaskCompletion ok = new TaskCompletion(), failed = new TaskCompletion();
        Exception error = new IOException();
        new DispatchTask((Callable<Object>) () -> "done", 10, new j_2(10, ok)).run();
        new DispatchTask((Callable<Object>) () -> { throw error; }, 10, new j_2(10, failed)).run();
        assertEquals("done", ok.await());
        // The thrown exception reaches await wrapped in ExecutionException, and it is the same
        // instance as the cause.
        assertSame(error, assertThrows(ExecutionException.class, failed::await).getCause());
    }

    @Test
    public void serialExecutorMovesOnWhenTaskThrows() {
        List<Runnable> backing = new ArrayList<>();
        H_2 serial = new H_2(backing::add);
        List<String> ran = new ArrayList<>();
        serial.execute(() -> { ran.add("first"); throw new IllegalStateException(); });
        serial.execute(() -> ran.add("second"));
        // The first task's exception still reaches whoever runs its runnable.
        assertThrows(IllegalStateException.class, backing.get(0)::run);
        // A second runnable still exists and runs the second task, so a throwing task doesn't stop
        // the ones after it.
        backing.get(1).run();
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void profileInstallIsPostedAfter5To6Seconds() {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        // Idling first clears earlier main-looper work, so the next scheduled task is the one that
        // run posts.
        main.idle();
        new DispatchTask(this, 11, ctx).run();
        long delay = main.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // The delay can fall anywhere from 5000 to 5999 ms, so the check uses a range rather than
        // an exact value.
        assertTrue(delay >= 5000 && delay <= 5999);
    }
}
