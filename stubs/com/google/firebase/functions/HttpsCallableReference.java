// Stand-in for Firebase's HttpsCallableReference: one named backend function.
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;

import tasks.CallTask;

public final class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** Served later on the main looper; the answer or the failure completes the task. */
    public CallTask<HttpsCallableResult> call(Object data) {
        CallTask<HttpsCallableResult> task = new CallTask<>();
        // Answered in-process on the main thread, unlike Firebase, which sends an HTTPS request.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                task.setResult(new HttpsCallableResult(ChatBackend.serve(name, data)));
            } catch (FirebaseFunctionsException e) {
                task.setException(e);
            }
        });
        return task;
    }
}
