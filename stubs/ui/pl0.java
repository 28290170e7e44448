// Stand-in for Kotlin's Function2 under its renamed name pl0: the same function type, so every pl0 is the (A, B) -> R the Kotlin code passes around.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface pl0 extends Function2 {
}
