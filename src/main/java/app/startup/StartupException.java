/*
 * Unchecked exception that InitializationManager uses to wrap failures from class lookup,
 * reflection, dependency cycles and initializers' create calls.
 */
package app.startup;

public class StartupException extends RuntimeException {
    public StartupException() {
    }

    public StartupException(int code) {
    }

    public StartupException(String message) {
        super(message);
    }

    public StartupException(String message, Throwable cause) {
        super(message, cause);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
