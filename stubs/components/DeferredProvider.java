// Stand-in for Firebase components' OptionalProvider: a provider whose delegate arrives later, with handlers waiting for it.
package components;

import inject.InstanceProvider;

public class DeferredProvider implements InstanceProvider {
    /** Called with the delegate once it is provided. */
    public interface Handler {
        void handle(InstanceProvider provider);
    }

    /** The delegate until one is provided: gives null. */
    public static final InstanceProvider EMPTY = () -> null;

    /**
     * Firebase's OptionalProvider has a set method that installs the delegate and runs the waiting
     * handlers; this stub has none.
     */
    public volatile InstanceProvider delegate = EMPTY;
    /** The handlers waiting for the delegate; null once it is provided. */
    public Handler handler = provider -> { };

    @Override
    public Object get() {
        return delegate.get();
    }

    /** Runs the handler now if the delegate is there, else when it is provided. */
    public void whenAvailable(Handler next) {
        InstanceProvider current = delegate;
        if (current == EMPTY) {
            synchronized (this) {
                current = delegate;
                if (current == EMPTY) {
                    Handler previous = handler;
                    handler = provider -> {
                        previous.handle(provider);
                        next.handle(provider);
                    };
                    return;
                }
            }
        }
        next.handle(current);
    }
}
