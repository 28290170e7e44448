package unnamed;

// Renamed Kotlin error(...): throws IllegalStateException and never returns.
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
