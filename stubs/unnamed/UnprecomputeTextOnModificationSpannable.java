// Stand-in for emoji2's UnprecomputeTextOnModificationSpannable: only the members BackupManager calls.
package unnamed;

import android.text.Spannable;

public class UnprecomputeTextOnModificationSpannable {
    private final Spannable spannable;

    public UnprecomputeTextOnModificationSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        // Writes straight through; emoji2 first copies a PrecomputedText delegate before setting
        // spans.
        spannable.setSpan(what, start, end, flags);
    }
}
