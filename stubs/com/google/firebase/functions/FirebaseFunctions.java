// Stand-in for Firebase's FirebaseFunctions: the app's callable backend functions, served by ChatBackend.
package com.google.firebase.functions;

public final class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws when there is
     * none.
     */
    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
