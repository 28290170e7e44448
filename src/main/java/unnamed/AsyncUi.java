/*
 * Tries, when the class loads, to get an asynchronous Handler on the main looper through
 * reflection, and catches any failure instead of letting it escape the initializer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import java.lang.reflect.Method;

public abstract class AsyncUi {
    public static final int ZERO = 0;
    private static volatile Choreographer choreographer;

    static {
        Object result;
        try {
            // A failure is caught and kept as a ResultFailure, so loading the class does not fail.
            result = new AsyncHandler(createAsyncHandler(Looper.getMainLooper()));
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        AsyncHandler asyncHandler = (AsyncHandler) (result instanceof ResultFailure ? null : result);
    }

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            // Finds Handler.createAsync by reflection; if the method is absent, the lookup throws
            // and rethrow passes that exception on unchanged.
            Method method = Handler.class.getDeclaredMethod("createAsync", Looper.class);
            Object created = method.invoke(null, looper);
            return (Handler) created;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the throwable as is, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
