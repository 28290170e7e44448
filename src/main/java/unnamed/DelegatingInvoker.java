/*
 * Bundles four small no-argument actions into one Function0, picked by the kind byte given at
 * construction and applied to the single target object. Kind 0 sets a boolean state to false, kind
 * 1 reports whether a transition has fully finished, kind 2 hands back the target list unchanged,
 * and any other kind calls the target as a Function0 and returns its result as a list.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingInvoker extends Thunk implements Function0<Object> {
    public final byte kind;
    public final Object target;

    public DelegatingInvoker(Object obj, byte b) {
        super(0);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                ((MutableStateHolder)obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                TransformScope transformScope = (TransformScope)obj;
                Object c = transformScope.currentState();
                TransitionPhase postExit = TransitionPhase.PostExit;
                // True only when both the current state and the target state are PostExit; a
                // current PostExit with any other target gives false.
                return Boolean.valueOf(c == postExit && transformScope.targetState.getValue() == postExit);
            case 2:
                return (List)obj;
            default:
                List list;
                try {
                    if (false) {
                        // lets the checked exception be caught here
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List)((Function0) obj).invoke();
                } catch (SSLPeerUnverifiedException unused){
                    // A peer verification failure from the delegate yields the empty list instead
                    // of propagating.
                    list = EmptyLists.EMPTY;
                }
                return list;
        }
    }
}
