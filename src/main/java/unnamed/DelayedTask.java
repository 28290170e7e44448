/*
 * Holds a Runnable's due time for a shared delayed-task queue, ordered by that time. _heap records
 * the queue the task was given, or the o03.f marker once removed. tryScheduleOn inserts under both
 * locks, and remove takes the task out and marks it disposed.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, HeapNode {
    // Queue holding this task, or the disposed marker once removed
    private volatile Object _heap;
    public long time;
    /**
     * Stays -1 until the queue assigns a position; remove passes it to c.
     */
    public int index;

    public DelayedTask(long timeNanos) {
        this.time = timeNanos;
        this.index = -1;
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object obj = this._heap;
            NamedSymbol disposed = o03.f;
            // Already disposed: repeated remove calls return here.
            if (obj == disposed) {
                return;
            }
            DelayedTaskQueue delayedTaskQueue = obj instanceof DelayedTaskQueue ? (DelayedTaskQueue) obj : null;
            if (delayedTaskQueue != null) {
                synchronized (delayedTaskQueue) {
                    Object obj2 = this._heap;
                    // _heap is re-read under the queue's lock, and c(index) runs only if it is
                    // still a ThreadSafeHeap.
                    ThreadSafeHeap owner = obj2 instanceof ThreadSafeHeap ? (ThreadSafeHeap) obj2 : null;
                    if (owner == null) {
                        delayedTaskQueue = null;
                    }
                    if (delayedTaskQueue != null) {
                        delayedTaskQueue.c(this.index);
                    }
                }
            }
            this._heap = disposed;
        }
    }

    /**
     * Returns 2 if disposed, 1 if the int at EventLoopImplBase.h in syncState2 is 1, and 0 after
     * insertion.
     */
    public final int tryScheduleOn(long now, DelayedTaskQueue delayedTaskQueue, EventLoopImplBase syncState2) {
        synchronized (this) {
            if (this._heap == o03.f) {
                return 2;
            }
            synchronized (delayedTaskQueue) {
                DelayedTask[] delayedTaskArr = delayedTaskQueue.a;
                DelayedTask firstTask = delayedTaskArr != null ? delayedTaskArr[0] : null;
                if (UnsafeAccess.a.getIntVolatile(syncState2, EventLoopImplBase.h) == 1) {
                    return 1;
                }
                // The queue baseline c only moves forward. With c=100, first=90 and now=120, now
                // drops to 90 and c stays 100. A task due at 95 is then raised to 100.
                if (firstTask == null) {
                    delayedTaskQueue.c = now;
                } else {
                    long firstTime = firstTask.time;
                    if (firstTime - now < 0) {
                        now = firstTime;
                    }
                    if (now - delayedTaskQueue.c > 0) {
                        delayedTaskQueue.c = now;
                    }
                }
                long taskTime = this.time;
                long queueTime = delayedTaskQueue.c;
                if (taskTime - queueTime < 0) {
                    this.time = queueTime;
                }
                delayedTaskQueue.a(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Subtraction keeps the ordering right when nanosecond times wrap past Long.MAX_VALUE.
        long diff = this.time - ((DelayedTask) obj).time;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void insertInto(DelayedTaskQueue delayedTaskQueue) {
        // A disposed task is not re-attached; its failure message goes to c.p instead.
        if (this._heap != o03.f) {
            this._heap = delayedTaskQueue;
            return;
        }
        c.p("Failed requirement.");
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.time + ']';
    }
}
