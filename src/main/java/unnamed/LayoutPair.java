package unnamed;

/**
 * Holds two final references: a MutableState and an ObjectHolder.
 */
public final class LayoutPair implements InitCallback {
    public final MutableState primary;
    public final ObjectHolder secondary;
    public LayoutPair(MutableState primary, ObjectHolder secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The emoji font has loaded: the state ObjectHolder.acquireState returned turns true.
     */
    @Override
    public void onInitialized() {
        primary.setValue(true);
    }
}
