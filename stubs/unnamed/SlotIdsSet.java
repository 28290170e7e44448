// Stand-in for Compose UI's SubcomposeSlotReusePolicy.SlotIdsSet: only the members BackupManager calls.
package unnamed;

import java.util.Objects;

public class SlotIdsSet {
    /** set */
    public final MutableOrderedScatterSet b = new MutableOrderedScatterSet();

    /** remove(slotId): unlinks the element from the ordered set */
    public boolean remove(Object slotId) {
        long mask = Integer.MAX_VALUE;
        MutableOrderedScatterSet set = b;
        for (int i = set.e; i != Integer.MAX_VALUE; i = (int) ((set.c_3[i] >> 31) & mask)) {
            if (Objects.equals(set.b[i], slotId)) {
                int previous = (int) ((set.c_3[i] >> 31) & mask);
                int next = (int) (set.c_3[i] & mask);
                if (previous != Integer.MAX_VALUE) {
                    set.c_3[previous] = (set.c_3[previous] & ~mask) | next;
                }
                if (next != Integer.MAX_VALUE) {
                    set.c_3[next] = (set.c_3[next] & ~(mask << 31)) | ((long) previous << 31);
                } else {
                    set.e = previous;
                }
                // Only the element slot is cleared here, whereas MutableOrderedScatterSet's remove
                // also marks the slot deleted and lowers the set's size.
                set.b[i] = null;
                return true;
            }
        }
        return false;
    }
}
