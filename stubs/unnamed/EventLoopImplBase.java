// Stand-in for kotlinx.coroutines' EventLoopImplBase: its isCompleted flag (1 once the loop is shut down), read
// through Unsafe at offset h.
package unnamed;

public class EventLoopImplBase {
    volatile int isCompleted;
    /** isCompleted's Unsafe field offset */
    public static final long h;

    static {
        try {
            h = UnsafeAccess.a.objectFieldOffset(EventLoopImplBase.class.getDeclaredField("isCompleted"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
