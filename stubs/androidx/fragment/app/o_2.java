// Stand-in for AndroidX's ActivityResultLauncher: starts an activity for a result and hands it to a callback.
package androidx.fragment.app;

import android.content.Intent;

import androidx.appcompat.app.i;

import result.ResultCallback;

public class o_2 {
    private final i host;
    private final H_2 contract;
    private final ResultCallback callback;
    private final int requestCode;

    /** Registers with host, which routes the result for this launcher's request code back here. */
    public o_2(i host, H_2 contract, ResultCallback callback) {
        this.host = host;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = host.register(this);
    }

    public void a(Object input) {
        host.startActivityForResult(contract.createIntent(input), requestCode);
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
