// Stand-in for Compose UI's LayoutNode (renamed LayoutItem), with its LayoutNodeLayoutDelegate and NodeChain: only the members BackupManager, DensityDelegate and FocusableNode call.
package unnamed;

import java.util.List;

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
    final MutableVector children = new MutableVector(new LayoutItem[16]);
    /** layoutDelegate (the same delegate as L) */
    public final LayoutDelegate layoutDelegate = L;
    /** density */
    public DensityScale density;
    boolean attached;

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
    public MutableVector z() {
        return children;
    }

    /** children, as a list */
    public StoreHolder children() {
        return new StoreHolder(children);
    }

    /** childMeasurables */
    public List measurables() {
        return L.measureDelegate.childMeasurables();
    }

    public boolean isAttached() {
        return attached;
    }

    /** LayoutNodeLayoutDelegate */
    public static class LayoutDelegate {
        /** layoutState */
        public LayoutNodeLayoutState d = LayoutNodeLayoutState.Idle;
        /** measurePassDelegate */
        public final MeasureDelegate measureDelegate = new MeasureDelegate();
    }

    /** MeasurePassDelegate: its children's measurables (NodeItem) */
    public static class MeasureDelegate {
        final MutableVector childDelegates = new MutableVector(new NodeItem[16]);

        public List childMeasurables() {
            return new StoreHolder(childDelegates);
        }
    }

    /** NodeChain */
    public static class NodeChain {
        /** head (the sentinel when there are no modifier nodes) */
        public ModifierNode f = new ModifierNode();
    }
}
