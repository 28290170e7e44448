// Stand-in for Compose foundation's LazyLayoutItemContentFactory: no item provider here, so no slot has a content type.
package unnamed;

public class LazyLayoutItemContentFactory {
    /** getContentType(slotId) */
    public Object b(Object slotId) {
        // This always gives null, while Compose looks up the item's content type.
        return null;
    }
}
