/*
 * Two-value pair; matches compares given values, which must be non-null, positionally.
 */
package unnamed;

public interface ValuePair {
    Object getFirst();

    Object getSecond();

    public default boolean matches(Object first, Object second) {
        return first.equals(getFirst()) && second.equals(getSecond());
    }
}
