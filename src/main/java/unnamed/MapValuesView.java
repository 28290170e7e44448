/*
 * Presents the values of a BackingMap as a collection, reading size and membership straight from
 * the map.
 */
package unnamed;

import java.util.Iterator;

public final class MapValuesView extends AbstractValues {
    public final BackingMap map;

    public MapValuesView(BackingMap map) {
        this.map = map;
    }

    @Override
    public int size() {
        return this.map.size;
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsValue(element);
    }

    @Override
    public Iterator iterator() {
        Table table = this.map.table;
        // Eight new SegmentCursor objects are made on every call, so each iterator walks the table
        // on its own.
        Segment[] segments = new Segment[8];
        for (int i = 0; i < 8; i++) {
            segments[i] = new SegmentCursor((byte) 2);
        }
        return new MapValueIterator(table, segments);
    }
}
