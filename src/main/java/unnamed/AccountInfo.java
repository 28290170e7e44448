package unnamed;

import java.util.List;

/** A phone contact: its ids, name, phone numbers and whether it has a photo of its own. */
public final class AccountInfo {
    public final long id;
    public final String lookupKey;
    public final long rawContactId;
    public final String displayName;
    public final List<String> phoneNumbers;
    public final boolean hasPhoto;

    public AccountInfo(long id, String lookupKey, long rawContactId, String displayName, List<String> phoneNumbers, boolean hasPhoto) {
        this.id = id;
        this.lookupKey = lookupKey;
        this.rawContactId = rawContactId;
        this.displayName = displayName;
        this.phoneNumbers = phoneNumbers;
        this.hasPhoto = hasPhoto;
    }

    /** A contact with its own photo is skipped by the safe photo mode. */
    public boolean getSkipped() {
        return hasPhoto;
    }
}
