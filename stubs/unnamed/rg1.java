// Stand-in for Compose foundation's MutatePriority (renamed rg1): only the constant BackupManager uses.
package unnamed;

public enum rg1 {
    UserInput
}
