// Stand-in for Sentry's DataCategory (renamed s20): only the constants BackupManager uses, with their category strings.
package unnamed;

public enum s20 {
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

    s20(String category) {
        this.a = category;
    }
}
