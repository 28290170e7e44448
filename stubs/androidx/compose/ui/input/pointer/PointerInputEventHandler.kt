// Stand-in for compose-ui's PointerInputEventHandler (the handler Modifier.pointerInput takes), which
// ComposeUtils imports; the stand-in toolkit has no pointer input, so it has no members.
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler
