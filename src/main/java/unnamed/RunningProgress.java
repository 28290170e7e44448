/*
 * Value type for a running filter state holding a current count, a total and the contact name;
 * equality and hashing use all three fields.
 */
package unnamed;

public final class RunningProgress implements FilterState {
    public final int current;
    public final int total;
    public final String contactName;

    public RunningProgress(int current, int total, String contactName) {
        this.current = current;
        this.total = total;
        this.contactName = contactName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunningProgress)) {
            return false;
        }
        RunningProgress other = (RunningProgress) obj;
        // contactName must be non-null, since equals and hashCode call its methods directly.
        return this.current == other.current && this.total == other.total && this.contactName.equals(other.contactName);
    }

    @Override
    public final int hashCode() {
        return this.contactName.hashCode() + CodegenHelpers.mixHash(this.total, Integer.hashCode(this.current) * 31, 31);
    }

    @Override
    public final String toString() {
        int current = this.current;
        int total = this.total;
        String contactName = this.contactName;
        // Builds text of the form Running(current=2, total=10, contactName= followed by the name
        // and a closing parenthesis.
        StringBuilder builder = CodegenHelpers.startBuilder("Running(current=", current, ", total=", total, ", contactName=");
        return CodegenHelpers.finishBuilder(builder, contactName, ")");
    }
}
