// Stand-ins for Compose UI's text-input session parts under renamed names (TextInputSession:
// establishTextInputSession): the modifier node, its layout node and owner, the chained-interceptor
// composition local and its read, and the session handler.
package unnamed

/** PlatformTextInputModifierNode: its Modifier.Node and the layout node that node sits on. */
interface NodeRef {
    val node: ModifierNode
    val layoutNode: InputLayoutNode
}

/** LayoutNode as text input reads it: its owner and its composition locals. */
interface InputLayoutNode {
    val owner: InputSession
    val readScope: ReadScope
}

val ModifierNode.isAttached get() = attached

/** requireOwner(). */
fun inputSessionOf(ref: NodeRef) = ref.layoutNode.owner

/** requireLayoutNode(). */
fun ownerOf(ref: NodeRef) = ref.layoutNode

/** The Owner, and as PlatformTextInputSessionHandler its textInputSession. */
interface InputSession

interface PlatformInput {
    suspend fun startInputSession(block: SuspendBlock)
}

/** staticCompositionLocalOf(defaultFactory). */
class SessionKey(val defaultFactory: KeyParams, kind: Int)

/** The default factory of LocalChainedPlatformTextInputInterceptor: { null }. */
class KeyParams(kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}

/** CompositionLocalMap.get: the stand-in UI provides no values in these maps, so a key reads its default. */
object ScopeLocals {
    /**
     * The map is ignored and the key's default is always returned; Compose returns a provided
     * value when the map has one.
     */
    fun valueOf(map: ReadScope, key: SessionKey): Any? = key.defaultFactory()
}

/** The chained-interceptor branch; the stand-in UI provides no interceptor, so it is never taken. */
object SessionGuard {
    fun onExistingSession(): Nothing = throw UnsupportedOperationException("chained text input interceptors are not supported")
}
