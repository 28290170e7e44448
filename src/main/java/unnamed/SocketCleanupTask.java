/*
 * Runs one of three jobs for a task runner and returns the wait in nanoseconds before the next
 * run, or -1 for none. The pool job scans every connection. Once the longest-idle connection
 * passes the pool's idle limit, or more than five are idle, it evicts that connection. Otherwise
 * it reports how long until the longest-idle connection would expire.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.jvm.functions.Function0;

/**
 * The kind value picks the work: 0 pings a session writer, 1 cleans a connection pool, and
 * anything else runs a Function0. Each run returns -1 or a delay in nanoseconds.
 */
public final class SocketCleanupTask extends TaskBase {
    public final byte kind;
    public final Object payload;

    public SocketCleanupTask(
            String name,
            Object payload,
            byte kind
    ) {
        super(name, true);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public long runNanos() {
        switch (kind) {
            case 0: {
                SessionHolder holder = (SessionHolder) payload;
                try {
                    // Lets the IOException raised by the writer be caught here.
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed ping closes the session with codes 2 and 2 and the cause; either
                    // way this job asks for no rerun.
                    holder.writer.ping(2, 0, false);
                } catch (IOException cause) {
                    holder.closeWithError(2, 2, cause);
                }
                return -1;
            }
            case 1: {
                ConnectionPool pool = (ConnectionPool) payload;
                long now = System.nanoTime();
                long longestIdleDuration = Long.MIN_VALUE;
                Connection longestIdleConnection = null;
                int inUse = 0;
                int idle = 0;

                for (Connection connection : (ConcurrentLinkedQueue<Connection>) pool.connections) {
                    synchronized (connection) {
                        // A positive idleNanos result counts the connection as in use. The others
                        // are idle and compete for the longest idle time, read under each
                        // connection's lock.
                        if (pool.idleNanos(connection, now) > 0) {
                            inUse++;
                        } else {
                            idle++;
                            long idleDuration = now - connection.idleAtNanos;
                            if (idleDuration > longestIdleDuration) {
                                longestIdleDuration = idleDuration;
                                longestIdleConnection = connection;
                            }
                        }
                    }
                }

                long maxIdleDurationNs = pool.maxIdleNanos;

                // Example: with a 300 s limit and two idle connections, the longest idle for 100
                // s, this returns the remaining 200 s in nanoseconds. No idle and no in-use
                // connections gives -1.
                if (longestIdleDuration < maxIdleDurationNs && idle <= 5) {
                    if (idle > 0) {
                        return maxIdleDurationNs - longestIdleDuration;
                    } else if (inUse > 0) {
                        return maxIdleDurationNs;
                    }
                    return -1;
                }

                // Past the early return, longestIdleConnection is non-null, since either an idle
                // connection reached the limit or more than five were idle.
                synchronized (longestIdleConnection) {
                    // If the connection gained an allocation or its idle time changed since the
                    // scan, nothing is evicted, and 0 asks for an immediate rescan.
                    if (!(longestIdleConnection.allocations.isEmpty()) ||
                            longestIdleConnection.idleAtNanos + longestIdleDuration != now) {
                        return 0;
                    }

                    longestIdleConnection.noNewStreams = true;
                    pool.connections.remove(longestIdleConnection);
                }

                // The socket is closed after the connection's lock is released.
                Socket socket = longestIdleConnection.socket;
                Closeables.closeQuietly(socket);

                if (pool.connections.isEmpty()) {
                    pool.taskRunner.execute();
                }
                return 0;
            }
            default: {
                ((Function0) payload).invoke();
                return -1;
            }
        }

    }

    public SocketCleanupTask(ConnectionPool pool, String name) {
        super(name, true);
        this.kind = 1;
        this.payload = pool;
    }
}
