// Stand-in for Sentry's ILogger (renamed SerializationContext): only the members BackupManager calls.
package unnamed;

public interface SerializationContext {
    void logError(SentryLevel level, Throwable throwable, String message, Object... args);

    void logInfo(SentryLevel level, String message, Object... args);

    boolean isLoggable(SentryLevel level);

    void logWarning(SentryLevel level, String message, Throwable throwable);
}
