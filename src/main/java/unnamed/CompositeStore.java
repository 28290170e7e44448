/*
 * Layers three stores behind one Store. Reads of a key, format or encoding ask fallback first,
 * then secondary, then primary, and return the first non-null answer. getValue and the setters go
 * to one store picked from selector. write, entrySet and keys work on a new store built by merging
 * all three.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Set;

public final class CompositeStore extends Store {
    public final Store primary;
    public final Store secondary;
    public final Store fallback;
    /**
     * Passed to Selectors.select on every delegated call, so the target store is picked again each
     * time rather than cached.
     */
    public final int selector;

    public CompositeStore(Store primary, Store secondary, Store fallback, int selector) {
        this.primary = primary;
        this.secondary = secondary;
        this.fallback = fallback;
        this.selector = selector;
    }

    @Override
    public void write(
            StoreWriter writer,
            ILogger out
    ) {
        // Builds a new merged snapshot on each call, so a write sees the three stores as they are
        // at that moment.
        snapshotDelegate().write(writer, out);
    }

    @Override
    public void merge(Store store) {
        throw null;
    }

    @Override
    public Set entrySet() {
        // Each call merges again, so two calls return sets that come from different snapshots.
        return snapshotDelegate().map.entrySet();
    }

    @Override
    public Object get(Object key) {
        // A null from one layer counts as absent, so a key that holds null there falls through to
        // the next layer.
        Object value = fallback.get(key);
        if (value != null) return value;

        value = secondary.get(key);
        if (value != null) return value;

        return primary.get(key);
    }

    @Override
    public Format getFormat() {
        Format format = fallback.getFormat();
        if (format != null) return format;

        format = secondary.getFormat();
        if (format != null) return format;

        return primary.getFormat();
    }

    @Override
    public Encoding getEncoding() {
        Encoding encoding = fallback.getEncoding();
        if (encoding != null) return encoding;

        encoding = secondary.getEncoding();
        if (encoding != null) return encoding;

        return primary.getEncoding();
    }

    @Override
    public Enumeration keys() {
        return snapshotDelegate().map.keys();
    }

    @Override
    public Object getValue(Object key, String hint) {
        return selectDelegate().getValue(key, hint);
    }

    @Override
    public void setConfig(Config config) {
        selectDelegate().setConfig(config);
    }

    @Override
    public void setSpec(Settings spec) {
        selectDelegate().setSpec(spec);
    }

    @Override
    public void setOptions(Options options) {
        selectDelegate().setOptions(options);
    }

    @Override
    public void setFilter(Filter filter) {
        selectDelegate().setFilter(filter);
    }

    @Override
    public void setListener(Listener listener) {
        selectDelegate().setListener(listener);
    }

    @Override
    public void setCallback(Callback callback) {
        selectDelegate().setCallback(callback);
    }

    @Override
    public void setFormat(Format format) {
        selectDelegate().setFormat(format);
    }

    @Override
    public void setPolicy(Policy policy) {
        selectDelegate().setPolicy(policy);
    }

    @Override
    public void setEncoding(Encoding encoding) {
        selectDelegate().setEncoding(encoding);
    }

    public Store selectDelegate() {
        // Results 0, 1 and 2 pick fallback, secondary and primary; any other result also uses
        // fallback.
        switch (Selectors.select(this.selector)) {
            case 0:
                return fallback;
            case 1:
                return secondary;
            case 2:
                return primary;
        }

        return fallback;
    }

    public Store snapshotDelegate() {
        // Merges primary, then secondary, then fallback; which value wins for a shared key depends
        // on how merge treats existing entries.
        Store snapshot = new Store();
        snapshot.merge(primary);
        snapshot.merge(secondary);
        snapshot.merge(fallback);
        return snapshot;
    }
}
