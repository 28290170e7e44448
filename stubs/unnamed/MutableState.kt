// Compose's MutableState under the name LayoutPair (the emoji font-load callback) uses; the toolkit's
// StateCell is one.
package unnamed

interface MutableState : mg1
