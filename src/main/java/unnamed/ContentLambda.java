/*
 * When given a composer, repeats a rendering call with the captured arguments, passing the flags
 * with bit 0 set after ComposerHelpers.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final Anchor anchor;
    public final StateRef state;
    public final Callbacks callbacks;
    public final ModifierChain modifier;
    public final ItemRenderer scope;
    public final short flags;
    public final byte mask;

    public ContentLambda(Anchor anchor, StateRef state, Callbacks callbacks, ModifierChain modifier, ItemRenderer scope, int flags, int mask) {
        this.anchor = anchor;
        this.state = state;
        this.callbacks = callbacks;
        this.modifier = modifier;
        this.scope = scope;
        // Values are narrowed when stored: flags keeps its low 16 bits and mask its low 8, so a
        // mask of 0x1FF is kept as -1.
        this.flags = (short) flags;
        this.mask = (byte) mask;
    }

    @Override
    public Object invoke(Object op, Object inv) {
        // The second argument, inv, is ignored.
        ComposerHandle composer = (ComposerHandle) op;
        final int record = ComposerHelpers.updateChangedFlags(flags | 1);
        ThreadPoolHolder.render(anchor, state, callbacks, modifier, scope, composer, record, mask);
        return Unit.INSTANCE;
    }
}
