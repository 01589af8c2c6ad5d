// Stand-in for Play Billing's log transport: sends messages unless disabled.
package billinglog;

import com.google.android.gms.internal.play_billing.H0_2;

import transportcfg.TransportConfig;

public class LogTransport {
    public TransportConfig transport;
    /** Set when the transport could not be set up; messages are then dropped. */
    public boolean disabled;

    public void send(H0_2 message) {
        if (disabled) {
            return;
        }
        transport.runtime.send(transport.transportContext, transport.name, transport.transformer.apply(message));
    }
}
