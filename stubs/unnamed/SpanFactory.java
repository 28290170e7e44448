// Stand-in for emoji2's EmojiCompat.SpanFactory: opaque here.
package unnamed;

public class SpanFactory {
}
