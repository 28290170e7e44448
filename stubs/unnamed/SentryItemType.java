// Stand-in for Sentry's SentryItemType: only the constants BackupManager uses.
package unnamed;

public enum SentryItemType {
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
