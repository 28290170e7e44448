// Stand-in for Compose UI's LayoutNode (renamed LayoutItem), with its LayoutNodeLayoutDelegate and NodeChain: only the members BackupManager calls.
package unnamed;

public class LayoutItem {
    /** gate for dispatching onGloballyPositioned through this subtree */
    public int U;
    /** layoutDelegate */
    public final LayoutDelegate L = new LayoutDelegate();
    /** isDeactivated */
    public boolean V;
    /** nodes */
    public final NodeChain K = new NodeChain();
    /** needsOnPositionedDispatch */
    public boolean T;

    boolean measurePending;
    boolean layoutPending;
    boolean placed;
    final StateStore children = new StateStore(new LayoutItem[16]);

    /** measurePending */
    public boolean p() {
        return measurePending;
    }

    /** layoutPending */
    public boolean q() {
        return layoutPending;
    }

    /** isPlaced */
    public boolean J() {
        return placed;
    }

    /** children (MutableVector<LayoutNode>) */
    public StateStore z() {
        return children;
    }

    /** LayoutNodeLayoutDelegate */
    public static class LayoutDelegate {
        /** layoutState */
        public j31 d = j31.Idle;
    }

    /** NodeChain */
    public static class NodeChain {
        /** head (the sentinel when there are no modifier nodes) */
        public zd1 f = new zd1();
    }
}
