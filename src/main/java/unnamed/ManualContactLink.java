/*
 * An immutable record that ties one phone contact, found by its lookup key, to one messenger
 * account by numeric id. It also keeps that account's username and display name as they were when
 * linked, plus the time of linking.
 */
package unnamed;

/** A phone contact linked by hand to a messenger account. */
public final class ManualContactLink {
    public final String lookupKey;
    public final long telegramUserId;
    public final String telegramUsername;
    public final String telegramDisplayName;
    public final long linkedAt;

    public ManualContactLink(String lookupKey, long telegramUserId, String telegramUsername, String telegramDisplayName, long linkedAt) {
        this.lookupKey = lookupKey;
        this.telegramUserId = telegramUserId;
        this.telegramUsername = telegramUsername;
        this.telegramDisplayName = telegramDisplayName;
        this.linkedAt = linkedAt;
    }
}
