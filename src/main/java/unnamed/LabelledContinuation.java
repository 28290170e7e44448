/*
 * Resumes a suspended st1.b call: it stores the result, sets the label's sign bit, and calls st1.b
 * again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LabelledContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return st1.b(null, null, this);
   }

   public LabelledContinuation(Continuation<Object> completion) {
      super(completion);
   }
}
