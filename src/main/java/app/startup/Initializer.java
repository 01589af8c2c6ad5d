/*
 * Contract for one startup step: the classes it needs to run first, and the call that builds its
 * result.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    List dependencies();

    Object create(Context context);
}
