package unnamed;

import java.io.IOException;

/** Keeps the manual links between phone contacts and messenger accounts. */
public interface LinkStore {
    /** A map from lookup key to ManualContactLink. */
    Object getManualLinks(ContinuationImpl continuation) throws IOException;

    /** The ManualContactLink stored. */
    Object createManualLink(String lookupKey, long telegramUserId, String telegramUsername, String telegramDisplayName, ContinuationImpl continuation);

    /** Whether a link was removed. */
    Object removeManualLink(String lookupKey, ContinuationImpl continuation);
}
