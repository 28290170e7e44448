// Stand-ins for protobuf-lite internals (the androidx.datastore copy) under renamed names (ObjectHolder's
// default kind, ManifestSchemaFactory's message-info factory): the factory type, the composite, the
// generated-message factory, and the class-init reads.
package unnamed

/** MessageInfoFactory. */
interface InfoSource

/** CompositeMessageInfoFactory. */
class InfoSourceGroup {
    @JvmField var sources: Array<InfoSource> = emptyArray()
}

/** GeneratedMessageInfoFactory and the empty factory, merged. */
@Suppress("UNUSED_PARAMETER")
class MessageInfoDefault(kind: Byte) : InfoSource {
    companion object {
        @JvmField
        val SHARED: InfoSource = MessageInfoDefault(0)
    }
}

/** Protobuf: read only to initialise it. */
object SchemaDefaults

object TextEncodings {
    /** Internal.UTF_8. */
    @JvmField
    val DEFAULT_CHARSET = Charsets.UTF_8
}
