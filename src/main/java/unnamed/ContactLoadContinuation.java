/*
 * Holds the suspended state of ContactLoader.load across a suspension: the entry, loader, name,
 * split name parts, loop index, count and step, plus the resume result and label.
 */
package unnamed;

public final class ContactLoadContinuation extends ContinuationImpl {
    public AccountEntry savedEntry;
    public ContactLoader savedLoader;
    public String savedName;
    public String[] savedParts;
    public int savedIndex;
    public int savedCount;
    public int savedStep;
    public Object result;
    public int label;
    public final ContactLoader owner;

    public ContactLoadContinuation(ContactLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // High bit of the label marks a resumed call
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with null and 0 in place of the arguments, passing this continuation so
        // load resumes from label and the saved fields.
        return this.owner.load(null, 0, this);
    }
}
