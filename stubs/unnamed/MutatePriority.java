// Stand-in for Compose foundation's MutatePriority: only the constants BackupManager and ShowWithTimeout use.
package unnamed;

public enum MutatePriority {
    /**
     * Compose also has Default, declared first.
     */
    UserInput,
    PreventUserInput
}
