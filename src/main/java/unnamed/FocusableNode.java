/*
 * Reacts to pointer events on the Main pass by keeping a focused flag and writing a focus state
 * into the FOCUS_STATE modifier local. Event type 4 sets the flag. Unless FlagVisitor clears its
 * flag while visiting children, it then applies the state of the ancestor found by visitAncestors,
 * or this node's own state. Type 5, cancel and reset clear the flag and let an ancestor reapply
 * its state, or clear the local when none is found.
 */
package unnamed;

import java.util.List;

public abstract class FocusableNode extends ModifierNode implements FocusHandler, PointerInputHandler, LifecycleHandler {
   public FocusStateValue focusState;
   public boolean focused;
   public FocusOwner owner;

   public FocusableNode(FocusStateValue focusState, FocusOwner owner) {
      this.owner = owner;
      this.focusState = focusState;
   }

   @Override
   public final void onPointerEvent(PointerEventData event, EventPass pass, long bounds) {
      if(pass == EventPass.Main) {
         List changes = event.changes;
         int size = changes.size();
         for(int i = 0; i < size; i++) {
            // Only the first change whose type passes shouldHandleKey is acted on; the method
            // returns after it whatever the event type.
            if(this.shouldHandleKey(((PointerChange)changes.get(i)).type)) {
               int type = event.type;
               if(type == 4) {
                  this.focused = true;
                  this.requestFocusUpdate();
                  return;
               }
               if(type == 5) {
                  this.clearFocusRequest();
                  return;
               }
               return;
            }
         }
      }
   }

   @Override
   public final void onCancel() {
      this.clearFocusRequest();
   }

   // Applies the nearest ancestor's focus state, or this node's own one.
   public final void restoreFocus() {
      Holder holder = new Holder();
      FocusTraversal.visitAncestors(this, new PrefetchRequest(holder));
      FocusableNode ancestor = (FocusableNode)holder.value;
      FocusStateValue state;
      // This node's own state is used both when no ancestor is found and when the ancestor holds a
      // null state.
      if(ancestor == null || (state = ancestor.focusState) == null) {
         state = this.focusState;
      }

      this.setFocusState(state);
   }

   public void setFocusState(FocusState focusState) {
      FocusStateOwner stateOwner = (FocusStateOwner)SharedLambdas.getModifierLocal(this, ModifierLocalKeys.FOCUS_STATE);
      if(stateOwner != null) {
         ((FocusNodeImpl)stateOwner).focusState = focusState;
      }
   }

   public final void requestFocusUpdate() {
      FlagHolder flag = new FlagHolder();
      flag.value = true;
      // FlagVisitor may clear the flag while walking the children; restoreFocus runs only if the
      // flag stays true.
      FocusTraversal.visitChildren(this, new FlagVisitor(flag));
      if(flag.value) {
         this.restoreFocus();
      }
   }

   public boolean shouldHandleKey(int type) {
      return type != 3 && type != 4;
   }

   public final void clearFocusRequest() {
      if(this.focused) {
         this.focused = false;
         // A detached node only drops its flag; ancestors and the modifier local are left alone.
         if(this.attached) {
            Holder holder = new Holder();
            FocusTraversal.visitAncestors(this, new HolderVisitor(holder, (byte)2));
            FocusableNode ancestor = (FocusableNode)holder.value;
            if(ancestor != null) {
               ancestor.restoreFocus();
               return;
            }

            this.setFocusState(null);
         }
      }
   }

   @Override
   public final void onReset() {
      this.clearFocusRequest();
   }

   @Override
   public final long getPadding() {
      if(this.owner != null) {
         DensityScale density = NodeUtils.requireLayoutNode(this).density;
         // Each value is 10 or 40 converted to pixels with the layout node's density; with no
         // owner the result is InsetsConstants.ZERO.
         return InsetsPacker.pack(density.toPx(10.0F), density.toPx(40.0F), density.toPx(10.0F), density.toPx(40.0F));
      }

      return InsetsConstants.ZERO;
   }
}
