/*
 * Iterates a persistent vector stored as a trie of full 32-element leaves plus a tail array.
 * Positions inside the trie go through a TrieIterator, and the rest read the tail directly.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentVectorIteratorBase {
    public final Object[] tail;
    public final TrieIterator trieIterator;

    public PersistentVectorIterator(Object[] root, Object[] tail, int index, int size, int depth) {
        super(index, size);
        this.tail = tail;
        // Number of elements held in the trie, rounded down to a full 32-element leaf
        int trieSize = (size - 1) & (-32);
        if (index > trieSize) {
            // A start index past the trie is clamped, leaving the trie iterator at its end.
            index = trieSize;
        }
        this.trieIterator = new TrieIterator(root, index, trieSize, depth);
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            TrieIterator trieIterator = this.trieIterator;
            if (trieIterator.hasNext()) {
                this.index++;
                return trieIterator.next();
            }
            // Example: with trie size 64, index 64 reads tail[0].
            int tailIndex = this.index++ - trieIterator.size;
            return this.tail[tailIndex];
        }
        IteratorChecks.noSuchElement();
        return null;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int current = this.index;
            this.index = current - 1;
            TrieIterator trieIterator = this.trieIterator;
            // If current is above the trie size, the element at current - 1 lies in the tail.
            if (current > trieIterator.size) {
                return this.tail[this.index - trieIterator.size];
            }
            return trieIterator.previous();
        }
        IteratorChecks.noSuchElement();
        return null;
    }
}
