// Stand-in for Sentry's ILogger: only the members BackupManager calls.
package unnamed;

public interface ILogger {
    void logError(SentryLevel level, Throwable throwable, String message, Object... args);

    void logInfo(SentryLevel level, String message, Object... args);

    boolean isLoggable(SentryLevel level);

    void logWarning(SentryLevel level, String message, Throwable throwable);
}
