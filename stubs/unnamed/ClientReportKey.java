// Stand-in for Sentry's ClientReportKey: only the members BackupManager calls; a map key.
package unnamed;

import java.util.Objects;

public class ClientReportKey {
    /** reason */
    public final String a;
    /** category */
    public final String b;

    public ClientReportKey(String reason, String category) {
        this.a = reason;
        this.b = category;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClientReportKey)) return false;
        ClientReportKey key = (ClientReportKey) other;
        return Objects.equals(a, key.a) && Objects.equals(b, key.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
