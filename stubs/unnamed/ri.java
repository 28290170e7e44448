// Stand-in for the () -> Unit function type renamed ri (Compose CancellationHandle's onCancel).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ri extends Function0<Unit> {
}
