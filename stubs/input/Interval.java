// Stand-in for a measurement config entry: an id and whether the entry it names is enabled.
package input;

public class Interval {
    public final long id;
    public final boolean enabled;

    public Interval(long id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
