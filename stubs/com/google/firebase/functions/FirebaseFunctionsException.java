// Stand-in for Firebase's FirebaseFunctionsException: a backend function's failure, with a code and details.
package com.google.firebase.functions;

public final class FirebaseFunctionsException extends Exception {
    /**
     * Has three codes only; Firebase's Code enum also has OK, UNKNOWN and the other gRPC-style
     * codes.
     */
    public enum Code { INVALID_ARGUMENT, NOT_FOUND, FAILED_PRECONDITION }

    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(Code code, Object details) {
        super(code.name());
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    /** A String or a Map from the server. */
    public Object getDetails() {
        return details;
    }
}
