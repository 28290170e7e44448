// Stand-in for a Compose suspend user-input interface, mutate(MutatePriority.UserInput) { block(scope) } (renamed sa0): only the member BackupManager overrides.
package unnamed;

public interface sa0 {
    Object performUserInput(r8 block, ga0 continuation);
}
