package unnamed;

import android.view.View;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

import net.quabevo.telesync.R;

// Renamed kotlinx.coroutines SupervisorJob(), and ViewTreeSavedStateRegistryOwner.get.
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static Object findSavedStateOwner(View view) {
        return LifecycleOwnerLookup.tagUp(view, R.id.view_tree_saved_state_registry_owner);
    }
}
