// Stand-in for datatransport's CCT destination and its encodings.
package support;

import encoding.EncodingName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TransportDestinations {
    public static final TransportDestinations DEFAULT =
            new TransportDestinations("cct", new EncodingName("proto"), new EncodingName("json"));

    public final String name;
    public final Set<EncodingName> encodings;

    public TransportDestinations(String name, EncodingName... encodings) {
        this.name = name;
        // This set stays modifiable, unlike the CCT destination's unmodifiable supported
        // encodings.
        this.encodings = new HashSet<>(Arrays.asList(encodings));
    }
}
