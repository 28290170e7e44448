/*
 * Starts a platform text input session for an attached node, unless its read scope already holds a
 * value under sessionKey, in which case SessionGuard handles it.
 */
package unnamed

object TextInputSession {
    val sessionKey = SessionKey(KeyParams(15), 1)

    suspend fun establishTextInputSession(ref: NodeRef, action: InputAction) {
        if (ref.node.isAttached) {
            val session = inputSessionOf(ref)
            val owner = ownerOf(ref)
            val context = owner.readScope as ReadScope
            if (ScopeLocals.valueOf(context, sessionKey) == null) {
                startTextInput(session, action)
                return
            }
            SessionGuard.onExistingSession()
            return
        }
        // An unattached node throws IllegalArgumentException before its session or owner is read.
        throw IllegalArgumentException("establishTextInputSession called from an unattached node")
    }

    suspend fun startTextInput(session: InputSession, block: SuspendBlock) {
        (session as PlatformInput).startInputSession(block)
    }
}
