// Stand-in for androidx.collection's MutableObjectIntMap: only the members BackupManager calls.
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class MutableObjectIntMap {
    private Object[] keys = new Object[8];
    /** values */
    public int[] c_3 = new int[8];
    private int size;

    /** clear() */
    public void a() {
        Arrays.fill(keys, 0, size, null);
        size = 0;
    }

    /** findKeyIndex(key), or -1 */
    public int d(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                // Indices are insertion positions found by a linear scan, not hash slots as in
                // androidx.collection.
                return i;
            }
        }
        return -1;
    }

    /** set(key, value) */
    public void g(int value, Object key) {
        int index = d(key);
        if (index < 0) {
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                c_3 = Arrays.copyOf(c_3, size * 2);
            }
            index = size++;
            keys[index] = key;
        }
        c_3[index] = value;
    }
}
