/*
 * Stores the resumed result, sets the sign bit of label while its low 31 bits stay as they were,
 * and re-enters the caller with itself.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl {
   public Object spilledValue;
   public Object result;
   public int label;
   public final SuspendingOperation caller;

   public ContinuationState(SuspendingOperation caller, ContinuationImpl completion) {
      super(completion);
      this.caller = caller;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.caller.invoke(null, this);
   }
}
