/*
 * Routes one-argument calls from the screen to ContactMatchViewModel. The variant byte fixed at
 * construction picks the method, the argument is cast to that method's parameter type, and Unit is
 * returned so it fits Function1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The screen's bound one-argument view-model method references; the byte picks the method. */
public final class ViewModelFunctionReference extends FunctionReferenceImpl implements Function1 {
    public final byte variant;

    public ViewModelFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public Object invoke(Object p0) {
        ContactMatchViewModel vm = (ContactMatchViewModel) this.receiver;
        // Variants 10 to 24 each name one method, and any other value, such as 0 or 9, falls to
        // toggleSelection. A mismatched argument throws ClassCastException before the view model
        // is called.
        switch (this.variant) {
            case 10: vm.setTab((SyncModeState) p0); break;
            case 11: vm.preview((AccountEntry) p0); break;
            case 12: vm.loadTelegramPhoto((Long) p0); break;
            case 13: vm.restore((AccountEntry) p0); break;
            case 14: vm.setSearchQuery((String) p0); break;
            case 15: vm.searchTelegramForManualLink((String) p0); break;
            case 16: vm.unlinkContact((AccountInfo) p0); break;
            case 17: vm.setSyncNotesEnabled((Boolean) p0); break;
            case 18: vm.toggleFilter((ContactFilterOption) p0); break;
            case 19: vm.setAutoSyncEnabled((Boolean) p0); break;
            case 20: vm.setAutoSyncInterval((SyncInterval) p0); break;
            case 21: vm.setWifiOnly((Boolean) p0); break;
            case 22: vm.setChargingOnly((Boolean) p0); break;
            case 23: vm.setNotifyChanges((Boolean) p0); break;
            case 24: vm.setSyncMode((SelectionState) p0); break;
            default: vm.toggleSelection((AccountEntry) p0); break;
        }
        return Unit.INSTANCE;
    }
}
