// Stand-in for androidx.core's ContentCaptureSessionCompat.Api29Impl.newAutofillId.
package unnamed;

import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureSessionCompat {
    public static AutofillId b(ContentCaptureSession session, AutofillId parent, long virtualId) {
        return session.newAutofillId(parent, virtualId);
    }
}
