// Stand-in for Compose UI's GlobalPositionAwareModifierNode: only the member BackupManager calls.
package unnamed;

public interface GlobalPositionAwareModifierNode {
    /** onGloballyPositioned(coordinates); the coordinates come from IoUtils.G */
    void v(Object coordinates);
}
