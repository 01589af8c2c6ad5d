// Stand-in for datatransport's TransportContext: the backend that events go to.
package runtime;

public class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
