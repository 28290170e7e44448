/*
 * Holds one shared SyncScreenStyle, created once when the class loads.
 */
package unnamed;

public abstract class SyncScreenDefaults {
    public static final SyncScreenStyle DEFAULT = new SyncScreenStyle((byte) 4);
}
