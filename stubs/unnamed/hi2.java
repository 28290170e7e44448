// Stand-in for Compose UI's SubcomposeSlotReusePolicy (renamed hi2): only the members BackupManager overrides.
package unnamed;

public interface hi2 {
    /** getSlotsToRetain(slotIds) */
    void pruneEntries(gi2 slotIds);

    /** areCompatible(slotId, reusableSlotId) */
    boolean areEquivalent(Object slotId, Object reusableSlotId);
}
