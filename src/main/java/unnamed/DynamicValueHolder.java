/*
 * Wraps one MutableState as a DynamicValueSource whose evaluate ignores the scope it is given and
 * returns the state's current value.
 */
package unnamed;

public final class DynamicValueHolder implements DynamicValueSource {
    public final MutableState state;

    public DynamicValueHolder(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object evaluate(ReadScope readScope) {
        return state.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by identity of the wrapped state, which keeps it consistent with hashCode,
        // since that delegates to the same object.
        return (obj instanceof DynamicValueHolder) && this.state == ((DynamicValueHolder) obj).state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
