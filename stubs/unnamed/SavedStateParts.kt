// Stand-ins for Compose runtime's saved-state parts MutableStateCreator (ParcelableSnapshotMutableState's
// CREATOR) builds: the restored state and the three snapshot mutation policies, under renamed names.
package unnamed

/** ParcelableSnapshotMutableState: a mutable state holding the restored value. */
class SavedMutableState(value: Any?, @Suppress("UNUSED_PARAMETER") policy: SnapshotPolicy) : MutableState by StateCell(value)

/** SnapshotMutationPolicy; the StateCell stand-in always compares with equals. */
interface SnapshotPolicy

/** neverEqualPolicy() (policy code 0), under the name MutableStateCreator reads. */
object EmptyPrefetch {
    /**
     * Passing this policy changes nothing here, because SavedMutableState ignores it; in Compose
     * the given policy decides whether a write counts as a change.
     */
    @JvmField val DEFAULT: SnapshotPolicy = object : SnapshotPolicy {}
}

/** structuralEqualityPolicy() (code 1) and referentialEqualityPolicy() (code 2). */
object SnapshotPolicies {
    @JvmField val CODE_ONE_POLICY: SnapshotPolicy = object : SnapshotPolicy {}
    @JvmField val CODE_TWO_POLICY: SnapshotPolicy = object : SnapshotPolicy {}
}
