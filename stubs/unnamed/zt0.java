// Stand-in for libphonenumber's MapBackedMetadataContainer.KeyProvider implementations (renamed zt0, kind 6 = country calling code, 5 = region id): only the members BackupManager calls.
package unnamed;

public class zt0 {
    private final byte kind;

    public zt0(byte kind) {
        this.kind = kind;
    }

    /** getKeyOf(metadata): the vr1 stand-in carries no id or country code to read. */
    public Object m(Object metadata) {
        throw new UnsupportedOperationException("PhoneMetadata stand-in has no key for kind " + kind);
    }
}
