// Stand-in for the measurement config's id match: an entry applies to the id it names.
package input;

public class Ranges {
    public static boolean matches(long entryId, long id) {
        return entryId == id;
    }
}
