// Stand-in for Compose UI's SubcomposeSlotReusePolicy.SlotIdsSet (renamed gi2): only the members BackupManager calls.
package unnamed;

import java.util.Objects;

public class gi2 {
    /** set */
    public final zf1 b = new zf1();

    /** remove(slotId): unlinks the element from the ordered set */
    public boolean remove(Object slotId) {
        long mask = Integer.MAX_VALUE;
        zf1 set = b;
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
                set.b[i] = null;
                return true;
            }
        }
        return false;
    }
}
