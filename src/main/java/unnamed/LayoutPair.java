package unnamed;

/**
 * Holds two final references: a MutableState and an ObjectHolder.
 */
public final class LayoutPair {
    public final MutableState primary;
    public final ObjectHolder secondary;
    public LayoutPair(MutableState primary, ObjectHolder secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
