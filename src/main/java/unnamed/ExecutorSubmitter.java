/*
 * Declares one operation: submit a Runnable and receive a Future for it.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ExecutorSubmitter {
   Future submit(Runnable task);
}
