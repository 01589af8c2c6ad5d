// Stand-in for Play services' Preconditions.checkNotNull.
package checks;

public class Guard {
    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
