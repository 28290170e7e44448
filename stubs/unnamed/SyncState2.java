// Stand-in for kotlinx.coroutines' EventLoopImplBase (renamed SyncState2): its isCompleted flag (1 once
// the loop is shut down), read through Unsafe at offset h.
package unnamed;

public class SyncState2 {
    volatile int isCompleted;
    /** read before the flag; its value is not used */
    public static int j;
    /** isCompleted's Unsafe field offset */
    public static final long h;

    static {
        try {
            h = UnsafeAccess.a.objectFieldOffset(SyncState2.class.getDeclaredField("isCompleted"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
