/*
 * Declares six constants with no fields or methods; only their names and order distinguish them.
 */
package unnamed;

public enum AudioProfile {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects;
}
