/*
 * Holds the suspended state of ComparisonRepository.loadComparison, which is the resume result, a
 * saved ComparisonState and the label; resuming re-enters loadComparison with this object so it
 * continues at the recorded label.
 */
package unnamed;

public final class ComparisonContinuation extends ContinuationImpl {
    public Object result;
    public ComparisonState savedState;
    public int label;
    public final ComparisonRepository owner;

    public ComparisonContinuation(ComparisonRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit of the label marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadComparison(this);
    }
}
