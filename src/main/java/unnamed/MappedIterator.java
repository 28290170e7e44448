/*
 * Iterates a source collection lazily, applying the source's transform to each element as next
 * returns it, and refuses removal.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MappedIterator implements Iterator, MappedMarker {
    public final Iterator inner;
    public final MappedSource source;

    public MappedIterator(MappedSource source) {
        this.source = source;
        this.inner = ((IterableSource) source.collection).iterator();
    }

    @Override
    public boolean hasNext() {
        return this.inner.hasNext();
    }

    @Override
    public Object next() {
        Object element = this.inner.next();
        // The transform runs once per next call and nothing is cached, so equal elements are
        // transformed again each time.
        return ((Function1) this.source.transform).invoke(element);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
