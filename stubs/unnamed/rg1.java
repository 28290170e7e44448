// Stand-in for Compose foundation's MutatePriority (renamed rg1; MutatePriority to ShowWithTimeout): only the constants BackupManager and ShowWithTimeout use.
package unnamed;

public enum rg1 {
    UserInput,
    PreventUserInput
}
