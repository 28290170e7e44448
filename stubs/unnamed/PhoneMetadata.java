// Stand-in for libphonenumber's Phonemetadata.PhoneMetadata: opaque here.
package unnamed;

public class PhoneMetadata {
}
