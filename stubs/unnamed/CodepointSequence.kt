// Stand-in for emoji2's TypefaceEmojiRasterizer under its renamed name (CodepointSequence): the emoji
// RangeMatcher is handed and TrieNode stores (its codepoints).
package unnamed

abstract class CodepointSequence {
    abstract fun codepointAt(index: Int): Int
}
