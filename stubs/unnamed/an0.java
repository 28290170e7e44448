// Stand-in for Compose UI's GlobalPositionAwareModifierNode (renamed an0): only the member BackupManager calls.
package unnamed;

public interface an0 {
    /** onGloballyPositioned(coordinates); the coordinates come from IoUtils.G */
    void v(Object coordinates);
}
