// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback under its renamed name (SpanProcessor), which
// RangeMatcher implements.
package unnamed

interface SpanProcessor {
    fun getResult(): Any?

    /** handleEmoji(text, start, end, rasterizer): false stops the scan. */
    fun handle(text: CharSequence, start: Int, end: Int, sequence: CodepointSequence): Boolean
}
