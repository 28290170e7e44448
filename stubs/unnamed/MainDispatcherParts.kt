// Stand-ins for the kotlinx-coroutines-android and stdlib names AsyncUi (HandlerDispatcherKt's Main set-up)
// uses: HandlerContext (AsyncHandler) and kotlin.Result.Failure (ResultFailure).
package unnamed

import android.os.Handler

/** HandlerContext: the dispatcher that posts to the given handler. */
class AsyncHandler(handler: Handler)

/** Result.Failure: a failed outcome. */
class ResultFailure(exception: Throwable)
