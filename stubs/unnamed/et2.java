// Stand-in for emoji2's TypefaceEmojiRasterizer (renamed et2): only the member BackupManager reads.
package unnamed;

public class et2 {
    /** cache flags; bit 4 = prefers system rendering */
    public int c;
}
