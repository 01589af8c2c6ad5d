// Stand-in for AndroidX's ActivityResult: the result code and data Intent an activity returned.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    /** Result code, e.g. Activity.RESULT_OK (-1). */
    public final int q;
    /** Returned data, or null. */
    public final Intent r;

    public ActivityResult(int resultCode, Intent data) {
        this.q = resultCode;
        this.r = data;
    }
}
