// Stand-in for datatransport's Encoding: a payload encoding, equal by name.
package encoding;

public final class EncodingName {
    public final String name;

    /**
     * A null name is accepted here, unlike datatransport's Encoding.of, which throws
     * NullPointerException.
     */
    public EncodingName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EncodingName && name.equals(((EncodingName) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
