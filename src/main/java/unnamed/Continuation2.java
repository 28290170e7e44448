package unnamed;

/** The continuation base l00 under the name these decompiled state machines use. */
public abstract class Continuation2 extends l00 {
    public Continuation2(k00 completion) {
        super(completion);
    }
}
