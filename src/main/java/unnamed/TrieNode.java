/*
 * Stores emoji sequences in a trie keyed by code point. Each node keeps a SparseArray of children,
 * and the sequence itself is stored at the node for its final code point.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode {
    public final SparseArray<TrieNode> children;
    public TypefaceEmojiRasterizer value;

    public TrieNode(int i) {
        this.children = new SparseArray<>(i);
    }

    public final void insert(TypefaceEmojiRasterizer sequence, int i, int i2) {
        int a = sequence.codepointAt(i);
        SparseArray<TrieNode> sparseArray = this.children;
        TrieNode child = sparseArray.get(a);
        if (child == null) {
            child = new TrieNode(1);
            sparseArray.put(sequence.codepointAt(i), child);
        }
        // i2 is inclusive: inserting from 0 to 1 creates or reuses two levels and stores the
        // sequence on the second.
        if (i2 > i) {
            child.insert(sequence, i + 1, i2);
        } else {
            child.value = sequence;
        }
    }
}
