// Stand-in for a Compose suspend user-input interface, mutate(MutatePriority.UserInput) { block(scope) }: only the member BackupManager overrides.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface UserInputMutator {
    Object performUserInput(Function2 block, Continuation continuation);
}
