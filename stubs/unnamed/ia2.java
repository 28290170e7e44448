// Stand-in for Sentry's SentryLevel (renamed ia2): only the constants BackupManager uses, in Sentry's order.
package unnamed;

public enum ia2 {
    DEBUG,
    ERROR
}
