package unnamed;

import java.io.IOException;

/** Keeps the manual links between phone contacts and messenger accounts. */
public interface LinkStore {
    /** A map from lookup key to ManualContactLink. */
    Object getManualLinks(l00 continuation) throws IOException;

    /** The ManualContactLink stored. */
    Object createManualLink(String lookupKey, long telegramUserId, String telegramUsername, String telegramDisplayName, l00 continuation);

    /** Whether a link was removed. */
    Object removeManualLink(String lookupKey, l00 continuation);
}
