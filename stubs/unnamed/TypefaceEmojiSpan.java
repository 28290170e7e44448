// Stand-in for emoji2's TypefaceEmojiSpan: only the constructor BackupManager calls.
package unnamed;

public class TypefaceEmojiSpan {
    /**
     * The rasterizer is dropped; emoji2's span keeps it to draw the emoji.
     */
    public TypefaceEmojiSpan(TypefaceEmojiRasterizer rasterizer) {
    }
}
