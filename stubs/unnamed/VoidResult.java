package unnamed;

import kotlin.Unit;

// Renamed kotlin.Unit.INSTANCE (DelegatingInvoker): UnitValue's under this name.
public final class VoidResult {
    public static final Unit INSTANCE = UnitValue.INSTANCE;

    private VoidResult() {
    }
}
