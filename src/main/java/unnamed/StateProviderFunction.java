/*
 * Builds a value for owner according to kind. Kind 0 creates a g70, passes it to c on the b() of
 * owner.d's gl1, and returns it. Any other kind returns a new gl1 around v(owner, 7).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StateProviderFunction implements Function0 {
   public final byte kind;
   public final su owner;

   public StateProviderFunction(su owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      su owner = this.owner;
      switch (kind) {
         case 0: {
            g70 created = new g70();
            ((gl1) owner.d.getValue()).b().c(created);
            return created;
         }
         default:
            return new gl1(new v(owner, (byte) 7));
      }
   }
}
