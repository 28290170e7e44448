/*
 * Routes no-argument calls from the screens to one of two view models chosen by the variant byte:
 * 14 and 15 go to AccountSyncViewModel, and every other value goes to ContactMatchViewModel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The screen's bound no-argument view-model method references; the byte picks the method. */
public final class ZeroArgFunctionReference extends FunctionReferenceImpl implements Function0 {
    public final byte variant;

    public ZeroArgFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        // These two are checked before the ContactMatchViewModel cast, since their receiver is the
        // other view model and that cast would throw ClassCastException.
        if (this.variant == 14) {
            ((AccountSyncViewModel) this.receiver).refresh();
            return Unit.INSTANCE;
        }
        if (this.variant == 15) {
            ((AccountSyncViewModel) this.receiver).logout();
            return Unit.INSTANCE;
        }
        ContactMatchViewModel vm = (ContactMatchViewModel) this.receiver;
        switch (this.variant) {
            case 5: vm.invertSelection(); break;
            case 6: vm.clearSelection(); break;
            case 7: vm.dismissPreview(); break;
            case 8: vm.syncSelected(); break;
            case 9: vm.clearSyncState(); break;
            case 10: vm.clearManualLinkSearch(); break;
            case 11: vm.clearArchiveState(); break;
            case 12: vm.runSmartSyncNow(); break;
            case 13: vm.clearAutoSyncState(); break;
            case 16: vm.clearFilters(); break;
            case 17: vm.scan(); break;
            case 18: vm.reset(); break;
            // Any variant not listed, such as 0 to 4 or 19, runs selectAllEligible.
            default: vm.selectAllEligible(); break;
        }
        return Unit.INSTANCE;
    }
}
