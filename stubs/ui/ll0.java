// Stand-in for Kotlin's Function1 under its renamed name ll0: the same function type, so every ll0 is the (A) -> R the Kotlin code passes around.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ll0 extends Function1 {
}
