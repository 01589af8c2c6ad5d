// Stand-in for AndroidX's Fragment: a screen part hosted by an activity's fragment manager (K_2).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import result.ResultCallback;

/**
 * Lifecycle hooks, called by K_2: r (create), s (create view), B (view created), u (destroy
 * view). The host is set while the fragment is added to a manager.
 */
public class v_2 {
    /** The view returned by s, while it is shown. */
    public View U;
    /** Set by u(); K_2 checks that an override called through to it. */
    public boolean S;
    /** This fragment's lifecycle: an identity token that lives as long as the fragment. */
    public final Object c0 = new Object();

    Activity host;
    boolean added;
    private K_2 children;

    public void r(Bundle savedInstanceState) {
    }

    public View s(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void B(View view) {
    }

    public void u() {
        S = true;
    }

    /** The context, or null when not attached. */
    public Context f() {
        return host;
    }

    public Context F() {
        return G();
    }

    public Activity G() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The activity, or null when not attached. */
    public Activity d() {
        return host;
    }

    public Resources i() {
        return F().getResources();
    }

    /** Starts an activity through the host; ActivityNotFoundException and the like propagate. */
    public void K(Intent intent) {
        G().startActivity(intent);
    }

    /** Registers for an activity result; returns the o_2 launcher. */
    public Object E(H_2 contract, ResultCallback callback) {
        // This needs an attached fragment and works at any stage; AndroidX allows registering
        // before attachment and throws once the fragment is past created.
        return new o_2((androidx.appcompat.app.i) G(), contract, callback);
    }

    /** The manager for fragments nested in this one. */
    public K_2 e() {
        if (children == null) {
            // Child containers are looked up in the activity's whole view tree, not only in this
            // fragment's view as in AndroidX.
            children = new K_2(G());
        }
        return children;
    }

    public boolean l() {
        return added;
    }

    /** Hidden: always false, as K_2 has no hide operation. */
    public boolean m() {
        return false;
    }
}
