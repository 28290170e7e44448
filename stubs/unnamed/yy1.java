// Stand-in for the class renamed yy1: Compose runtime's trace-frame builder (m; no source information is recorded here, so
// there are no frames), merged with a composable of a view (b; likely AndroidView(factory, modifier, update)), which here
// leaves an empty node under its modifier.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class yy1 {
    public static List m(SlotWriter slots, Integer currentOffset, int group, int parent) {
        return new ArrayList();
    }

    public static void b(Function1 factory, UiModifier modifier, Function1 update, UiComposer composer, int changed) {
        Ui.layout(composer, "AndroidView", modifier, null, null);
    }
}
