// Stand-in for Sentry's SentryLevel: only the constants BackupManager uses, in Sentry's order.
package unnamed;

public enum SentryLevel {
    DEBUG,
    /**
     * ERROR has ordinal 1 here, but Sentry's SentryLevel puts INFO and WARNING before it, which
     * gives it ordinal 3.
     */
    ERROR
}
