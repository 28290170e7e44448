// Stand-in for emoji2's TypefaceEmojiRasterizer: the emoji RangeMatcher is handed and TrieNode stores (its
// codepoints), and the cache flags BackupManager reads.
package unnamed

abstract class TypefaceEmojiRasterizer {
    /** cache flags; bit 4 = prefers system rendering */
    @JvmField var c = 0

    abstract fun codepointAt(index: Int): Int
}
