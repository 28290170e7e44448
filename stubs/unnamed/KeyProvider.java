// Stand-in for libphonenumber's MapBackedMetadataContainer.KeyProvider implementations(kind 6 = country calling code, 5 = region id): only the members BackupManager calls.
package unnamed;

public class KeyProvider {
    private final byte kind;

    public KeyProvider(byte kind) {
        this.kind = kind;
    }

    /** getKeyOf(metadata): the PhoneMetadata stand-in carries no id or country code to read. */
    public Object m(Object metadata) {
        // This always throws, while libphonenumber's key providers return the metadata's region or
        // calling code.
        throw new UnsupportedOperationException("PhoneMetadata stand-in has no key for kind " + kind);
    }
}
