// Stand-in for Compose runtime's MutableVector (renamed StateStore): only the members BackupManager calls.
package unnamed;

import java.util.Arrays;

public class StateStore {
    /** content */
    public Object[] a;
    /** size */
    public int c;

    public StateStore(Object[] content) {
        this.a = content;
    }

    /** add(element) */
    public void b(Object element) {
        if (c == a.length) {
            a = Arrays.copyOf(a, Math.max(16, c * 2));
        }
        a[c++] = element;
    }

    /** clear() */
    public void g() {
        Arrays.fill(a, 0, c, null);
        c = 0;
    }
}
