// Stand-in for emoji2's TypefaceEmojiSpan (renamed ft2): only the constructor BackupManager calls.
package unnamed;

public class ft2 {
    public ft2(et2 rasterizer) {
    }
}
