/*
 * Wraps a Function1 as a modifier element. create builds an ActionNode around the function, update
 * puts the function into an existing node, and inspect runs the function on a new InspectorInfo.
 * Equality and hash follow the function's identity.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ActionHolder extends ElementBase implements NodeElement {
   public final Function1 action;

   public ActionHolder(Function1 action) {
      this.action = action;
   }

   @Override
   public InspectorInfo inspect() {
      InspectorInfo inspector = new InspectorInfo();
      inspector.valid = false;
      inspector.enabled = true;
      action.invoke(inspector);
      return inspector;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof ActionHolder)) return false;

      ActionHolder that = (ActionHolder) other;
      return action == that.action;
   }

   @Override
   public ModifierNode create() {
      return new ActionNode(false, true, action);
   }

   @Override
   public void update(ModifierNode node) {
      // update assumes the node came from create; any other ModifierNode type fails this cast.
      ActionNode actionNode = (ActionNode) node;
      actionNode.action = this.action;
   }

   @Override
   public int hashCode() {
      return action.hashCode();
   }
}
