// Renamed kotlin.Unit.INSTANCE.
package unnamed;

import kotlin.Unit;

public final class eu2 {
    public static final Unit a = Unit.INSTANCE;
}
