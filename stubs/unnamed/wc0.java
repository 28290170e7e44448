// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (renamed wc0): only the members BackupManager overrides.
package unnamed;

public interface wc0 {
    /** getResult() */
    Object getState();

    /** handleEmoji(text, start, end, rasterizer) */
    boolean applySpan(CharSequence text, int start, int end, et2 rasterizer);
}
