package app.startup;

public class StartupException extends RuntimeException {
    public StartupException() {
    }

    /**
     * The int argument is ignored, so the exception has no message.
     */
    public StartupException(int i2) {
    }

    public StartupException(String str) {
        super(str);
    }

    public StartupException(String str, Throwable th) {
        super(str, th);
    }

    public StartupException(Throwable th) {
        super(th);
    }
}
