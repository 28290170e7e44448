// Stand-in for the lambda in Compose's EditProcessor error log (renamed s): marks the failed command with " > ", the others with "   ".
package unnamed;

import kotlin.jvm.functions.Function1;

public class s implements Function1<Object, CharSequence> {
    private final ub0 failedCommand;

    public s(ub0 failedCommand, BackupManager processor) {
        this.failedCommand = failedCommand;
    }

    @Override
    public CharSequence invoke(Object command) {
        return (command == failedCommand ? " > " : "   ") + command;
    }
}
