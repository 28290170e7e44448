// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback, which RangeMatcher and BackupManager implement.
package unnamed

interface EmojiProcessCallback {
    fun getResult(): Any?

    /** false stops the scan. */
    fun handleEmoji(text: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean
}
