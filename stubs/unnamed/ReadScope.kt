// Stand-in for Compose runtime's PersistentCompositionLocalMap under the name DynamicValueHolder reads
// through (ReadScope).
package unnamed

interface ReadScope
