// Stand-ins for Compose foundation's window-insets parts under renamed names (LayoutSlot, the Android
// window insets of one type): WindowInsets, Density, LayoutDirection, Insets, and the platform insets
// a slot is updated from.
package unnamed

import android.view.WindowInsets

/** WindowInsets: its four sides in pixels. */
interface ItemLayout {
    fun left(density: LayoutScope, direction: Direction): Int

    fun top(density: LayoutScope): Int

    fun right(density: LayoutScope, direction: Direction): Int

    fun bottom(density: LayoutScope): Int
}

/** Density. */
interface LayoutScope

/** LayoutDirection. */
enum class Direction { Ltr, Rtl }

/** androidx.core Insets. */
class Padding(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int) {
    companion object {
        @JvmField val NONE = Padding(0, 0, 0, 0)
    }
}

/** The insets a slot is updated from. */
class InsetsScope(@JvmField val insets: InsetsSource)

/** WindowInsets of the platform: the insets and the visibility of a type mask. */
class InsetsSource(private val insets: WindowInsets) {
    fun paddingFor(type: Int) = insets.getInsets(type).let { Padding(it.left, it.top, it.right, it.bottom) }

    fun isVisible(type: Int) = insets.isVisible(type)
}
