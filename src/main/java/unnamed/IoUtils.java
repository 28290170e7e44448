package unnamed;

// MutableVector?.pop() (B) and Compose's requireCoordinator (G), used by BackupManager.
public final class IoUtils {
    private IoUtils() {
    }

    public static ModifierNode B(MutableVector stack) {
        if (stack == null || stack.c == 0) {
            return null;
        }
        ModifierNode last = (ModifierNode) stack.a[--stack.c];
        stack.a[stack.c] = null;
        return last;
    }

    public static Object G(GlobalPositionAwareModifierNode node, int kind) {
        return node;
    }
}
