/*
 * Finds the emoji match that covers one character position, records its start and end, and stops
 * the scan once that match is found or passed.
 */
package unnamed;

public final class RangeMatcher implements EmojiProcessCallback {
    public final int position;
    public int matchStart = -1;
    public int matchEnd = -1;

    public RangeMatcher(int i) {
        this.position = i;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final boolean handleEmoji(CharSequence charSequence, int i, int i2, TypefaceEmojiRasterizer sequence) {
        // Returns true to keep scanning only while matches end at or before position. For position
        // 5, a match 3..7 is recorded and stops the scan, 0..2 continues it, and 6..8 stops it
        // with nothing recorded.
        int i3 = this.position;
        if (i <= i3 && i3 < i2) {
            this.matchStart = i;
            this.matchEnd = i2;
            return false;
        } else if (i2 <= i3) {
            return true;
        } else {
            return false;
        }
    }
}
