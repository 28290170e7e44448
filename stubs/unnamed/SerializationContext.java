// Stand-in for Sentry's ILogger (renamed SerializationContext): only the members BackupManager calls.
package unnamed;

public interface SerializationContext {
    void logError(ia2 level, Throwable throwable, String message, Object... args);

    void logInfo(ia2 level, String message, Object... args);

    boolean isLoggable(ia2 level);

    void logWarning(ia2 level, String message, Throwable throwable);
}
