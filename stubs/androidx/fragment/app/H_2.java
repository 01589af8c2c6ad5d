// Stand-in for AndroidX's ActivityResultContracts.StartActivityForResult: Intent in, ActivityResult out.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public class H_2 {
    /** Which contract; the app only builds kind 2, start an activity for its result. */
    public final int kind;

    public H_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
