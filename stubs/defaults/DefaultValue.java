// Stand-in for a library's shared default marker object.
package defaults;

/** The single placeholder value used where no real target is given. */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}
