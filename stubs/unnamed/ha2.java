// Stand-in for Sentry's SentryItemType (renamed ha2): only the constants BackupManager uses.
package unnamed;

public enum ha2 {
    Event,
    Session,
    Transaction,
    UserFeedback,
    Profile,
    ProfileChunk,
    Attachment,
    CheckIn,
    ReplayVideo,
    ClientReport
}
