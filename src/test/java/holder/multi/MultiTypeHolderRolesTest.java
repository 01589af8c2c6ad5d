/*
 * Robolectric tests that each build a MultiTypeHolder through the constructor for one role, call
 * that role's methods and check the result through stubs and Robolectric shadows. The roles cover
 * loading a ConstraintSet from XML, trimming slot ids by content type, remeasuring a
 * subcomposition child, routing font and status results, running rules, building a toString,
 * checking intervals, permission checks, inset padding, billing logs and receiver unregistering.
 * billingLog changes the shared TransportDestinations.DEFAULT encodings and then adds "proto"
 * back.
 */
package holder.multi;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.*;
import android.util.*;
import android.view.View;
import androidx.compose.foundation.lazy.layout.i;
import androidx.compose.ui.platform.*;
import apierrors.*;
import com.android.billingclient.api.*;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.internal.play_billing.*;
import com.google.android.material.internal.*;
import completion.*;
import constraints.*;
import encoding.*;
import fonts.*;
import input.*;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.*;
import layout.*;
import node.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.xmlpull.v1.XmlPullParser;
import rules.*;
import runtime.*;
import support.*;
import viewcompat.*;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderRolesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void constraintSet() throws Exception {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(new StringReader("<ConstraintSet id='@7'><Constraint id='@11' alpha='0.5'/><Guideline id='@12'/>"
                + "<ConstraintOverride id='@13'><PropertySet visibility='gone'/></ConstraintOverride></ConstraintSet>"));
        // Moves to the ConstraintSet start tag, so the attribute set built next reads that tag's
        // attributes.
        p.nextTag();
        var attrs = Xml.asAttributeSet(p);
        var sets = new SparseArray<ConstraintSet>();
        // Xml.newPullParser gives no XmlResourceParser, so a proxy joins the two views: a method
        // whose declaring interface p implements goes to p, and every other goes to the attribute
        // view. The set lands under 7, the number in its '@7' id.
        new MultiTypeHolder(null, 0, sets).loadConstraintSet(app, (XmlResourceParser) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {XmlResourceParser.class},
                (o, m, a) -> m.invoke(m.getDeclaringClass().isInstance(p) ? p : attrs, a)));
        var set = sets.get(7).constraints;
        assertEquals(0.5f, set.get(11).propertySet.alpha, 0f);
        assertTrue(set.get(12).layout.isGuideline);
        assertEquals(View.GONE, set.get(13).propertySet.visibility);
    }

    @Test
    public void slots() {
        // The content type of a key is its first character, so all "a" ids share one type and "b0"
        // has another.
        var mt = new MultiTypeHolder((i) k -> ((String) k).charAt(0));
        var slots = new SlotIds();
        for (int k = 0; k < 9; k++) slots.ids.add("a" + k);
        slots.ids.add("b0");
        // Nine "a" ids and one "b" id: after two calls a7 and a8 are gone, so at most seven ids of
        // one type remain, in order, and "b0" stays.
        mt.countSlots(slots);
        mt.countSlots(slots);
        assertEquals("[a0, a1, a2, a3, a4, a5, a6, b0]", slots.ids.toString());
        // a1 and a8 share the content type 'a' and count as the same key.
        assertTrue(mt.areSameKey("a1", "a8"));
    }

    @Test
    public void recompose() {
        TreeNode root = new TreeNode(), node = new TreeNode(), child = new TreeNode();
        node.owner = new AndroidComposeView();
        node.getChildren().addAll(List.of(new TreeNode(), child));
        var subs = new NodeSubcompositions(root);
        subs.slotNodes.put("s", node);
        var mt = new MultiTypeHolder(subs, 0, "s");
        // Index 1 picks the second child, the only one the owner measures; with two children,
        // index 2 below is out of range.
        mt.scheduleRecompose(42L, 1);
        assertEquals(List.of(child), node.owner.measured);
        // The root's ignoreRequests flag must be false again after the remeasure.
        assertFalse(root.ignoreRequests);
        assertThrows(IndexOutOfBoundsException.class, () -> mt.scheduleRecompose(1L, 2));
    }

    @Test
    public void fontResult() {
        var got = new ArrayList<>();
        var mt = new MultiTypeHolder(new FontCallback() {
            public void onFontRetrieved(Typeface t) { got.add(t); }
            public void onFontRequestFailed(int r) { got.add(r); }
        }, 0, new Handler(Looper.getMainLooper()));
        // Status 0 with a typeface goes to onFontRetrieved; status -3 goes to onFontRequestFailed
        // with -3.
        mt.dispatchResult(new FontRequestResult(0, Typeface.SERIF));
        mt.dispatchResult(new FontRequestResult(-3, null));
        // Runs what was posted to the main looper before the list is checked; the list shows both
        // results in dispatch order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Typeface.SERIF, -3), got);
    }

    @Test
    public void status() {
        CompletionSource on = new CompletionSource(), off = new CompletionSource();
        // Only the source mapped to true receives the error; the source mapped to false gets none.
        var mt = new MultiTypeHolder(new HashMap<>(), 9, Map.of(on, true, off, false));
        var status = new Status(8, "gone");
        mt.dispatchStatus(false, status);
        // The error wraps the very Status object passed in.
        assertSame(status, ((StatusException) on.getError()).status);
        assertNull(off.getError());
    }

    /**
     * A rule marks key in the event's params (its first argument) and then returns result, so the
     * params show which rules left an effect.
     */
    private static p_2 rule(String key, Object result) {
        return (s, a) -> { ((T2_2) a.get(0)).setParam(key, 1); return result; };
    }

    @Test
    public void rules() {
        var mt = new MultiTypeHolder(21);
        // first and second hold TreeMaps of rules ordered by key.
        var pre = (TreeMap<Integer, p_2>) mt.first;
        pre.put(1, rule("x", new h(2.7)));
        pre.put(2, rule("y", new h(1)));
        pre.put(3, rule("w", null));
        ((TreeMap<Integer, p_2>) mt.second).put(1, rule("z", new h(2)));
        var event = new c_2("buy", new d_2());
        mt.runRules(new RuleScope(), event);
        // Only y from first and z from second remain; the rules returning h(2.7) and null leave no
        // param behind.
        assertEquals(Set.of("y", "z"), event.b.a.keySet());
    }

    @Test
    public void entries() {
        var mt = new MultiTypeHolder((Object) new StringBuilder());
        // Value comes first, then name; the output is the simple class name with the entries in
        // call order.
        mt.appendEntry(3, "count");
        mt.appendEntry("x", "name");
        assertEquals("StringBuilder{count=3, name=x}", mt.toString());
    }

    @Test
    public void interval() {
        var g = new G1_2(null, null, null);
        // Two intervals at 7, one enabled and one not: 7 counts as enabled, and 9, which has no
        // interval, does not.
        g.intervals = List.of(new Interval(7, true), new Interval(7, false));
        var mt = new MultiTypeHolder(null, 0, g);
        assertTrue(mt.isEntryEnabled(7));
        assertFalse(mt.isEntryEnabled(9));
    }

    @Test
    public void permissions() {
        var shadow = shadowOf(app);
        shadow.denyPermissions(WAKE_LOCK);
        shadow.grantPermissions(ACCESS_NETWORK_STATE);
        var mt = new MultiTypeHolder(0, false);
        assertTrue(mt.canAccessNetworkState(app));
        assertFalse(mt.canUseWakeLock(app));
        // Denying the permission after the first check leaves the answer true, so the holder keeps
        // its first result.
        shadow.denyPermissions(ACCESS_NETWORK_STATE);
        assertTrue(mt.canAccessNetworkState(app));
    }

    @Test
    public void insets() {
        var initial = new o_2();
        initial.d = 4;
        // The listener sees d = 4 and raises it; initial.d staying 4 shows the listener works on a
        // copy of the initial padding.
        var mt = new MultiTypeHolder((n) (v, i, p) -> { assertEquals(4, p.d++); return i; }, 0, initial);
        mt.onApplyWindowInsets(new View(app), new ViewInsets(null));
        assertEquals(4, initial.d);
    }

    @Test
    public void billingLog() {
        var proto = new EncodingName("proto");
        // Whether "proto" is among the default encodings when a holder is built decides whether it
        // logs: off is built without it, on with it.
        TransportDestinations.DEFAULT.encodings.remove(proto);
        var off = new MultiTypeHolder(app, new B0_2());
        TransportDestinations.DEFAULT.encodings.add(proto);
        var on = new MultiTypeHolder(app, new B0_2());
        var queued = TransportFactory.getInstance().queued;
        int before = queued.size();
        // The holder built without "proto" queues nothing, and the one built with it queues one
        // encoded event.
        off.sendLogEvent(new u0_2());
        assertEquals(before, queued.size());
        on.sendLogEvent(new u0_2());
        assertArrayEquals(new byte[] {10, 0, 18, 0}, queued.get(before));
    }

    @Test
    public void unregister() {
        var mt = new MultiTypeHolder(app, (t_2) (c, p) -> {}, null);
        ((F_2) mt.second).register(app, new IntentFilter("updated"));
        mt.unregister();
        // A second unregister must not throw, and afterwards no receiver matches the intent.
        mt.unregister();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("updated")).isEmpty());
    }
}
