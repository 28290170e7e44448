package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

// Renamed kotlinx.coroutines SupervisorJob().
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }
}
