// Stand-in for datatransport's TransportRuntime and factory: queues the events it is sent.
package runtime;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import encoding.EncodingName;
import kotlin.Triple;
import support.TransportDestinations;

public class TransportFactory {
    private static TransportFactory instance;
    /** Payloads queued for upload, in order. */
    public final List<byte[]> queued = new ArrayList<>();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportFactory();
        }
    }

    public static synchronized TransportFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    /** The destination's supported encodings, its context, and this factory to send through. */
    public Triple<Set<EncodingName>, TransportContext, TransportFactory> newFactory(TransportDestinations destination) {
        return new Triple<>(new HashSet<>(destination.encodings), new TransportContext(destination.name), this);
    }

    public void send(TransportContext context, String name, byte[] payload) {
        queued.add(payload);
    }
}
