// Stand-ins for the parts of Compose's Animatable.animateTo frame block (FloatUpdateAction) touches: the
// Animatable as the block's receiver, the MutableFloatState it writes and the owner whose listener it runs.
package unnamed

/** Animatable, as the receiver of the animateTo block: its current value. */
interface ActionScope {
    fun getValue(): Any?
}

/** MutableFloatState, as the block writes it. */
interface FloatState {
    fun setValue(value: Float)
}

/** The owner whose listener runs after each frame's value is stored. */
open class UpdateHolder(@JvmField val listener: () -> Unit)
