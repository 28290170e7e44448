// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable (renamed iu2): only the members BackupManager calls.
package unnamed;

import android.text.Spannable;

public class iu2 {
    private final Spannable spannable;

    public iu2(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
