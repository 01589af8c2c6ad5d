/*
 * Checks that discovery through a metadata bundle creates each initializer after the ones it
 * depends on, and only once. It also checks that a dependency loop fails instead of recursing. A
 * records into the shared made list and depends on B. C and D depend on each other and exist only
 * to form that loop.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitializationManagerTest {
    /**
     * Creation order log shared by A and B. The order assertions read it directly, so each create
     * call must append exactly once.
     */
    static List<String> made = new ArrayList<>();

    public static class A implements Initializer {
        /**
         * Only the returned classes matter to the manager. Returning B here makes B run before A.
         */
        public List dependencies() { return List.of(B.class); }
        public Object create(Context c) { made.add("A"); return "a"; }
    }

    public static class B implements Initializer {
        public List dependencies() { return List.of(); }
        public Object create(Context c) { made.add("B"); return "b"; }
    }

    public static class C implements Initializer {
        /**
         * C needs D and D needs C, so resolving either one walks back into the other.
         */
        public List dependencies() { return List.of(D.class); }
        public Object create(Context c) { return null; }
    }

    public static class D implements Initializer {
        public List dependencies() { return List.of(C.class); }
        public Object create(Context c) { return null; }
    }

    InitializationManager manager = new InitializationManager(RuntimeEnvironment.getApplication());

    @Test
    public void dependenciesFirstOnceEach() {
        Bundle metadata = new Bundle();
        metadata.putString(A.class.getName(), "androidx.startup");
        metadata.putString(B.class.getName(), "androidx.startup");
        // This key names no class and its value is not the marker string. The manager must skip it
        // before trying to load it, or discovery would fail.
        metadata.putString("no.such.Initializer", "other");
        manager.discoverInitializers(metadata);
        // B appears first although the bundle lists A first, because A declares B as a dependency.
        assertEquals(List.of("B", "A"), made);
        // The empty set is the in-progress set for cycle tracking. A is already built, so the
        // stored "a" comes back.
        assertEquals("a", manager.initialize(A.class, new HashSet()));
        // The log is unchanged, which shows the second initialize call reused the result instead
        // of calling create again.
        assertEquals(List.of("B", "A"), made);
    }

    @Test
    public void reportsCycle() {
        Throwable t = assertThrows(StartupException.class, () -> manager.initialize(C.class, new HashSet()));
        while (t.getCause() != null) t = t.getCause();
        assertTrue(t.getMessage().contains("Cycle detected"));
    }
}
