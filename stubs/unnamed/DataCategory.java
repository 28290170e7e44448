// Stand-in for Sentry's DataCategory: only the constants BackupManager uses, with their category strings.
package unnamed;

public enum DataCategory {
    Default("default"),
    Error("error"),
    Session("session"),
    Attachment("attachment"),
    Monitor("monitor"),
    Profile("profile"),
    ProfileChunk("profile_chunk"),
    Transaction("transaction"),
    Replay("replay"),
    UserReport("user_report");

    /** the category string */
    public final String a;

    DataCategory(String category) {
        this.a = category;
    }
}
