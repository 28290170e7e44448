// Stand-in for Compose runtime's MutableVector: only the members BackupManager and DensityDelegate call.
package unnamed;

import java.util.Arrays;

public class MutableVector {
    /** content */
    public Object[] a;
    /** size */
    public int c;
    /** content and size under DensityDelegate's names; b, add and g keep them equal to a and c */
    public Object[] items;
    public int size;

    public MutableVector(Object[] content) {
        this.a = content;
        this.items = content;
    }

    /** add(element) */
    public void b(Object element) {
        if (c == a.length) {
            a = Arrays.copyOf(a, Math.max(16, c * 2));
        }
        a[c++] = element;
        items = a;
        size = c;
    }

    public void add(Object element) {
        b(element);
    }

    public int indexOf(Object element) {
        for (int i = 0; i < c; i++) {
            if (a[i] == element) {
                return i;
            }
        }
        return -1;
    }

    /** clear() */
    public void g() {
        Arrays.fill(a, 0, c, null);
        c = 0;
        size = 0;
    }
}
