package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope (the renamed CoroutineScope the application keeps). */
interface TaskScope : CoroutineScope {
    class Of(override val coroutineContext: CoroutineContext) : TaskScope
}
