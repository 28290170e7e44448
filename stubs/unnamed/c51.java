// Stand-in for Compose foundation's LazyLayoutItemContentFactory (renamed c51): no item provider here, so no slot has a content type.
package unnamed;

public class c51 {
    /** getContentType(slotId) */
    public Object b(Object slotId) {
        return null;
    }
}
