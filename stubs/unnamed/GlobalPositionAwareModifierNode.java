// Stand-in for Compose UI's GlobalPositionAwareModifierNode: only the member BackupManager calls.
package unnamed;

public interface GlobalPositionAwareModifierNode {
    /** onGloballyPositioned(coordinates); the coordinates come from requireCoordinator */
    void v(Object coordinates);

    /** requireCoordinator(kind): the node stands in for its own coordinator. */
    static Object requireCoordinator(GlobalPositionAwareModifierNode node, int kind) {
        return node;
    }
}
