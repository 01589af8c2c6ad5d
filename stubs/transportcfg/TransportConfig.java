// Stand-in for datatransport's TransportImpl settings.
package transportcfg;

import encoding.EncodingName;
import runtime.TransportContext;
import runtime.TransportFactory;

import java.util.function.Function;

public class TransportConfig {
    public TransportContext transportContext;
    public String name;
    public EncodingName encoding;
    /** Turns a message into its payload bytes. */
    public Function<Object, byte[]> transformer;
    public TransportFactory runtime;
}
