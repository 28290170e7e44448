// Stand-in for androidx.profileinstaller's ProfileInstallReceiver: a broadcast receiver whose result code
// ObjectHolder's diagnostics callback sets; no profile is installed here.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ProfileInstallReceiver : BroadcastReceiver() {
    /**
     * The body is empty, so no intent is acted on, whereas the androidx receiver handles its
     * profile install and skip actions.
     */
    override fun onReceive(context: Context, intent: Intent) {
    }
}
