// Stand-in for the lambda in Compose's EditProcessor error log: marks the failed command with " > ", the others with "   ".
package unnamed;

import kotlin.jvm.functions.Function1;

public class EditCommandLogLine implements Function1<Object, CharSequence> {
    private final EditCommand failedCommand;

    public EditCommandLogLine(EditCommand failedCommand, BackupManager processor) {
        this.failedCommand = failedCommand;
    }

    @Override
    public CharSequence invoke(Object command) {
        // The command's own toString is used, while Compose's EditProcessor prints a summary of
        // each command through toStringForLog.
        return (command == failedCommand ? " > " : "   ") + command;
    }
}
