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

    /**
     * This returns nothing, while Compose's add returns true.
     */
    public void add(Object element) {
        b(element);
    }

    public int indexOf(Object element) {
        for (int i = 0; i < c; i++) {
            // This matches by identity, where Compose's indexOf compares with equals.
            if (a[i] == element) {
                return i;
            }
        }
        return -1;
    }

    /** MutableVector?.pop(): removes and gives the last element, or null when there is none. */
    public static ModifierNode pop(MutableVector stack) {
        if (stack == null || stack.c == 0) {
            return null;
        }
        ModifierNode last = (ModifierNode) stack.a[--stack.c];
        stack.a[stack.c] = null;
        return last;
    }

    /** clear() */
    public void g() {
        Arrays.fill(a, 0, c, null);
        c = 0;
        size = 0;
    }
}
