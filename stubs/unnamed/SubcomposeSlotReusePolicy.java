// Stand-in for Compose UI's SubcomposeSlotReusePolicy: only the members BackupManager overrides.
package unnamed;

public interface SubcomposeSlotReusePolicy {
    /** getSlotsToRetain(slotIds) */
    void pruneEntries(SlotIdsSet slotIds);

    /** areCompatible(slotId, reusableSlotId) */
    boolean areEquivalent(Object slotId, Object reusableSlotId);
}
