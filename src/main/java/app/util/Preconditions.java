/*
 * Null checks that return their argument typed as Object, so a caller casts the result back to its
 * own type.
 */
package app.util;

/** Argument checks for image loads. */
public final class Preconditions {
    private Preconditions() {
    }

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
