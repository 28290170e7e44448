// Stand-ins for the unidentified AndroidX owner whose two lazy initialisers R8 merged into
// StateProviderFunction, under the names R8 left: the owner (su), the object kind 1 builds (gl1) around
// a merged lambda (v), and the entry kind 0 creates and registers with it (g70).
package unnamed

/** The owner: d is the lazy kind 1 initialises, which kind 0 reads back as a gl1. */
class su {
    @JvmField val d: Lazy<Any?> = lazy(StateProviderFunction(this, 1))
}

/** Built around a merged lambda; b gives the registrations kind 0 adds its entry to. */
class gl1(@Suppress("UNUSED_PARAMETER") action: v) {
    private val registrations = Registrations()

    fun b() = registrations

    class Registrations {
        private val entries = ArrayList<g70>()

        fun c(entry: g70) {
            entries.add(entry)
        }
    }
}

/** An R8-merged lambda over the owner (kind 7 is the one gl1 is built with). */
@Suppress("UNUSED_PARAMETER")
class v(owner: su, kind: Byte)

class g70
