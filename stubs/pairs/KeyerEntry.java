// Stand-in for the pair Coil registers a keyer with: first the keyer, second the Class of values it accepts.
package pairs;

public final class KeyerEntry<F, S> {
    public final F first;
    public final S second;

    public KeyerEntry(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
