// Stand-in for libphonenumber's Phonemetadata.PhoneMetadata (renamed vr1): opaque here.
package unnamed;

public class vr1 {
}
