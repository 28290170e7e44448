// Stand-in for Kotlin's Function0 under its renamed name al0: the same function type, so every al0 is the () -> R the Kotlin code passes around.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface al0 extends Function0 {
}
