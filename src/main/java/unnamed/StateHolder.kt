/*
 * Wraps a MutableStateFlow so Java code can set its value or conditionally swap it through update;
 * updateState is the same call under a second name.
 */
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow that Java code writes through [update] (the renamed StateFlowImpl.updateState):
 * a null expected value sets the value unconditionally.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateHolder<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    @Suppress("UNCHECKED_CAST")
    fun update(expected: Any?, newValue: T): Boolean {
        // Null means overwrite, so a caller cannot ask to swap only when the current value is
        // null.
        if (expected == null) {
            value = newValue
            return true
        }
        // compareAndSet compares by equality: with value 3, update(3, 4) stores 4 and returns
        // true, while update(2, 4) leaves 3 and returns false.
        return compareAndSet(expected as T, newValue)
    }

    fun updateState(expected: Any?, newValue: T): Boolean = update(expected, newValue)
}
