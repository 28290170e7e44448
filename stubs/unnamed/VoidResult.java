package unnamed;

import kotlin.Unit;

// Renamed kotlin.Unit.INSTANCE (DelegatingInvoker).
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
