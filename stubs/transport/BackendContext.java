// Stand-in for the transport runtime's backend context: which backend a delivery goes to.
package transport;

public final class BackendContext {
    public final String backendName;

    public BackendContext(String backendName) {
        this.backendName = backendName;
    }
}
