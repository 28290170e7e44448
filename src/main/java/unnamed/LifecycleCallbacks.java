/*
 * Both methods default to no-ops, so implementers override only what they need.
 */
package unnamed;

/**
 * Optional lifecycle callbacks.
 */
public interface LifecycleCallbacks {
    default void onStart() {
    }

    default void onStop() {
    }
}
