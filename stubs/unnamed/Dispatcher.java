// Stand-in for Compose UI's OnPositionedDispatcher.Companion.DepthComparator (renamed Dispatcher.d). LayoutItem has no depth here, so only the hash-code tie-break remains.
package unnamed;

import java.util.Comparator;

public class Dispatcher implements Comparator<Object> {
    public static final Dispatcher d = new Dispatcher();

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(a.hashCode(), b.hashCode());
    }
}
