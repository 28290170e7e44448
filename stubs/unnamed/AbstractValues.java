// Stand-in for the base of kotlinx.collections.immutable's PersistentHashMapValues (renamed
// AbstractValues): a read-only collection. Java, so that subclasses override size() itself.
package unnamed;

import java.util.AbstractCollection;

public abstract class AbstractValues extends AbstractCollection {
}
