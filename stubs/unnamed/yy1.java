// Stand-in for Compose runtime's trace-frame builder (renamed yy1.m): no source information is recorded here, so there are no frames.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class yy1 {
    public static List m(ge2 slots, Integer currentOffset, int group, int parent) {
        return new ArrayList();
    }
}
