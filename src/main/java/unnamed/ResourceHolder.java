/*
 * Bundles a layout node built from the given context with seven SpacingValue objects, each made
 * with a distinct byte code from 4 to 10. The fields are final, so the holder never swaps these
 * objects.
 */
package unnamed;

public final class ResourceHolder {
    public final LayoutNode layout;
    public final SpacingValue margin;
    public final SpacingValue padding;
    public final SpacingValue spacing;
    public final SpacingValue bounds;
    public final SpacingValue insets;
    public final SpacingValue offset;
    public final SpacingValue extent;

    public ResourceHolder(LayoutContext ctx) {
        this.layout = new LayoutNode(ctx);
        this.margin = new SpacingValue((byte) 4);
        this.padding = new SpacingValue((byte) 5);
        this.spacing = new SpacingValue((byte) 6);
        this.bounds = new SpacingValue((byte) 7);
        this.insets = new SpacingValue((byte) 8);
        this.offset = new SpacingValue((byte) 9);
        this.extent = new SpacingValue((byte) 10);
    }
}
