// Stand-ins for the member-less supertypes and return types of three small types, under their
// renamed names: NoPosition's superclass (sg2, an int holder), ProviderSource's descriptor (SyncDescriptor,
// probably kotlinx.serialization's SerialDescriptor) and Marker's super-interface (BaseMarker, a
// kotlin.jvm.internal.markers marker).
package unnamed

@Suppress("UNUSED_PARAMETER")
open class sg2(value: Int)

interface SyncDescriptor

interface BaseMarker
