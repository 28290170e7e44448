// Stand-in for kotlinx.coroutines' EventLoopImplBase.DelayedTaskQueue (renamed): a binary min-heap of
// delayed tasks by time, each task keeping its index, and the queue's time. Callers hold its lock.
package unnamed;

import java.util.Arrays;

public class DelayedTaskQueue extends ThreadSafeHeap {
    /** the heap (a[0] is the earliest task) */
    public DelayedTask[] a;
    /** timeNow */
    public long c;
    private int size;

    /** addImpl */
    public void a(DelayedTask task) {
        task.insertInto(this);
        if (a == null) {
            a = new DelayedTask[4];
        } else if (size == a.length) {
            a = Arrays.copyOf(a, size * 2);
        }
        int i = size++;
        a[i] = task;
        task.index = i;
        siftUp(i);
    }

    /** removeAtImpl */
    public DelayedTask c(int index) {
        size--;
        if (index < size) {
            swap(index, size);
            int parent = (index - 1) / 2;
            if (index > 0 && a[index].compareTo(a[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                siftDown(index);
            }
        }
        // Only the index is reset here, while kotlinx.coroutines' removeAtImpl also sets the
        // removed node's heap to null.
        DelayedTask removed = a[size];
        removed.index = -1;
        a[size] = null;
        return removed;
    }

    private void siftUp(int i) {
        while (i > 0) {
            int parent = (i - 1) / 2;
            if (a[parent].compareTo(a[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDown(int i) {
        while (true) {
            int child = 2 * i + 1;
            if (child >= size) {
                return;
            }
            if (child + 1 < size && a[child + 1].compareTo(a[child]) < 0) {
                child++;
            }
            if (a[i].compareTo(a[child]) <= 0) {
                return;
            }
            swap(i, child);
            i = child;
        }
    }

    private void swap(int i, int j) {
        DelayedTask first = a[i];
        DelayedTask second = a[j];
        a[i] = second;
        a[j] = first;
        second.index = i;
        first.index = j;
    }
}
