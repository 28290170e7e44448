/*
 * Acts as a measure scope that forwards every unit conversion and layout call to the DensityScope
 * held by LayoutState. It implements subcompose itself, resolving a slot id to a layout node
 * through the state's maps. subcompose records each requested slot in the approach list at
 * currentApproachIndex and composes or moves nodes as needed. It then marks the returned children
 * for approach measurement.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Delegates property access to {@link LayoutState} while reading coordinate
 * conversions from {@link DensityScope}.
 */
public final class DensityDelegate implements DensityContext, MeasureScope {
    public final LayoutState state;
    public final DensityScope density;
    /**
     * state.scope is read once here; later reassignment of that field is not seen by this
     * delegate.
     */
    public DensityDelegate(LayoutState state) {
        this.state = state;
        this.density = state.scope;
    }

    @Override
    public final float toPx(float f) {
        // Example: density 2.5 and f 4 give 10.
        return f * density.getDensity();
    }

    /**
     * Composes or reuses layout-state components for the supplied slot identity.
     */
    @Override
    public final List subcompose(Function2 content, Object slotId) {
        LayoutState state = this.state;
        LayoutItem rootItem = state.root;
        KeyedMap keyed2LayoutItem = state.slotIdToNode;
        LayoutItem item = (LayoutItem) keyed2LayoutItem.get(slotId);
        boolean awaitingApproach = false;
        // A node already in slotIdToNode whose index among the root's children is below
        // activeCount is live. Its measurables are returned without touching the approach
        // bookkeeping.
        boolean needsCompose = item == null
                || ((MutableVector) ((StoreHolder) rootItem.children()).store).indexOf(item) >= state.activeCount;
        if (!needsCompose) {
            return item.measurables();
        }
        KeyedMap approachComposedSlotIds2LayoutItem = state.approachSlotIdToHandle;
        KeyedMap currentComposedSlotIds2LayoutItem = state.composedSlotIdToNode;
        MutableVector pendingApproachSlotIdList = state.approachSlotIds;
        // A currentApproachIndex past the list size is reported through ErrorReporter, and the
        // method then carries on.
        boolean isCorrupted = pendingApproachSlotIdList.size < state.currentApproachIndex;
        if (isCorrupted) {
            ErrorReporter.report("Error: currentApproachIndex cannot be greater than the size of the"
                    + "approachComposedSlotIds list.");
        }
        LayoutItem item2 = (LayoutItem) keyed2LayoutItem.get(slotId);
        // Slot ids are written at currentApproachIndex. They are appended when the index equals
        // the size, and otherwise overwrite the entry left from an earlier pass. Example: size 3
        // and index 1 replace items[1] and move the index to 2.
        boolean isNewSlotId = pendingApproachSlotIdList.size == state.currentApproachIndex;
        if (isNewSlotId) {
            pendingApproachSlotIdList.add(slotId);
        } else {
            pendingApproachSlotIdList.items[state.currentApproachIndex] = slotId;
        }
        state.currentApproachIndex++;
        boolean alreadyComposed = currentComposedSlotIds2LayoutItem.containsKey(slotId);
        // A slot with no node in either map is composed fresh and given an approach handle.
        if (!alreadyComposed && item2 == null) {
            state.composeSlot(slotId, content, false);
            approachComposedSlotIds2LayoutItem.put(slotId, state.createApproachHandle(slotId));
        } else {
            LayoutItem p2;
            // A node in slotIdToNode that is not yet composed is moved to the end of the root's
            // children and counted in movedCount. It is transferred from slotIdToNode to
            // composedSlotIdToNode, and layout is invalidated only if the root is attached.
            if (!alreadyComposed && item2 != null) {
                state.move(((MutableVector) ((StoreHolder) rootItem.children()).store).indexOf(item2),
                        ((MutableVector) ((StoreHolder) rootItem.children()).store).size);
                state.movedCount++;
                keyed2LayoutItem.remove(slotId);
                currentComposedSlotIds2LayoutItem.put(slotId, item2);
                approachComposedSlotIds2LayoutItem.put(slotId, state.createApproachHandle(slotId));
                if (rootItem.isAttached()) {
                    state.invalidateLayout();
                }
            }
            p2 = (LayoutItem) currentComposedSlotIds2LayoutItem.get(slotId);
            MeasurePassDelegate delegate = p2 != null ? (MeasurePassDelegate) state.nodeStates.get(p2) : null;
            // The node's MeasurePassDelegate decides whether content must be recomposed; a missing
            // entry in nodeStates skips both recomposition and the pending flush.
            awaitingApproach = delegate != null && delegate.needsRecompose;
            if (awaitingApproach) {
                state.recompose(p2, slotId, false, content);
            }

            Placeholder p = delegate != null ? delegate.pending : null;
            if (p != null) {
                state.flushPending(delegate, true);
            }
        }

        // Every child measurable of the composed node gets approachRequested set before the list
        // is returned; with no composed node, an empty list comes back.
        LayoutItem move2LayoutItem = (LayoutItem) currentComposedSlotIds2LayoutItem.get(slotId);
        if (move2LayoutItem != null) {
            List list = move2LayoutItem.layoutDelegate.measureDelegate.childMeasurables();
            StoreHolder store = (StoreHolder) list;

            int size = ((MutableVector) store.store).size;
            for (int i = 0; i < size; i++) {
                NodeItem layoutItem = (NodeItem) store.get(i);
                layoutItem.delegate.approachRequested = true;
            }

            return list;
        } else {
            return EmptyLists.INSTANCE;
        }
    }

    @Override
    public final float toDp(long value) {
        return density.toDp(value);
    }

    @Override
    public final MeasureResult layout(int width, int height, Map alignmentLines, Function1 rulers, Function1 placementBlock) {
        return density.layout(width, height, alignmentLines, rulers, placementBlock);
    }

    @Override
    public final int roundToPx(float f) {
        return density.roundToPx(f);
    }

    @Override
    public final float getDensity() {
        return density.density;
    }

    @Override
    public final long roundToPxSize(long value) {
        return density.roundToPxSize(value);
    }

    @Override
    public final Constraints getLayoutDirection() {
        return density.layoutDirection;
    }

    @Override
    public final float toSp(long value) {
        return density.toSp(value);
    }

    /**
     * Same as layout but passes null for the rulers argument.
     */
    @Override
    public final MeasureResult layoutNoAlign(int width, int height, Map alignmentLines, Function1 placementBlock) {
        return density.layout(width, height, alignmentLines, null, placementBlock);
    }

    @Override
    public final float getFontScale() {
        return density.fontScale;
    }

    @Override
    public final long toDpFromPx(float f) {
        return density.toDpFromPx(f);
    }

    @Override
    public final boolean isLookingAhead() {
        return density.isLookingAhead();
    }

    @Override
    public final long toPxFromSp(float f) {
        return density.toPxFromSp(f);
    }

    @Override
    public final long toDpSizeFromPx(long value) {
        return density.toDpSizeFromPx(value);
    }

    @Override
    public final float toDpFromInt(int value) {
        return density.toDpFromInt(value);
    }

    /**
     * Multiplies by density, as toPx does. Example: density 2 and f 3 give 6.
     */
    @Override
    public final float toSpFloat(float f) {
        return density.getDensity() * f;
    }
}
