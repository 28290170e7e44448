/*
 * Collects bytes written through u into Buffer b and passes them to d.b.v in pieces no larger than
 * f minus e of Http2Stream d. u sends while 16384 or more bytes are buffered. flush sends
 * everything left with the finished flag off and flushes d.b after each piece. close sends the
 * rest with lastFrame true, or sends an empty write marked finished when nothing is buffered and m
 * is zero. Sizing runs under d's monitor, where e is advanced and c and m are read; the write
 * itself runs outside it, between d.l.h and d.l.k.
 */
package unnamed;

import java.io.InterruptedIOException;

/**
 * Buffers writes in b and sends them to d in chunks limited by the window between e and f.
 */
public final class FramingSink implements Sink {
   public boolean c;
   public final Http2Stream d;
   public final boolean a;
   public final Buffer b;

   /**
    * b starts empty. When a is true, the wait loop in b never blocks.
    */
   public FramingSink(Http2Stream d, boolean a) {
      this.d = d;
      this.a = a;
      b = new Buffer();
   }

   // Writes as much buffered data as the stream's write window allows.
   public final void b(boolean lastFrame) {
      try {
         Http2Stream stream = this.d;
         long toWrite;
         boolean finished;
         // Waiting, sizing and advancing e all happen under d's monitor, so two threads calling b
         // cannot claim the same room.
         synchronized (stream) {
            stream.l.h();
            try {
               // Waits while the window is used up (e >= f), unless a is set, c is set, or the
               // stream reports a nonzero error m.
               while (stream.e >= stream.f && !a && !c) {
                  int errorCode;
                  synchronized (stream) {
                     errorCode = stream.m;
                  }

                  if (errorCode != 0) {
                     break;
                  }

                  try {
                     // wait releases d's monitor while blocked, so other threads can change e, f,
                     // m or c before the loop condition is checked again.
                     stream.wait();
                  } catch (InterruptedException e) {
                     // Restores the interrupt flag before converting to InterruptedIOException.
                     Thread.currentThread().interrupt();
                     throw new InterruptedIOException();
                  }
               }
            } finally {
               // In a finally, so k runs even when the wait is interrupted.
               stream.l.k();
            }

            stream.b();
            // Example: f = 65535 and e = 65000 with 2000 bytes buffered gives toWrite 535, so
            // finished stays false.
            toWrite = Math.min(stream.f - stream.e, b.b_3);
            // e is advanced before the write starts, so the room is already claimed while the
            // write runs outside the lock.
            stream.e += toWrite;
            // finished is true only when lastFrame is set and this piece empties the buffer.
            // Example: 300 bytes buffered with f - e = 1000 gives toWrite 300 and finished true.
            finished = lastFrame && toWrite == b.b_3;
         }

         this.d.l.h();
         try {
            Http2Stream current = this.d;
            // The write runs outside the synchronized block.
            current.b.v(current.a, finished, b, toWrite);
         } finally {
            this.d.l.k();
         }
      } catch (Throwable thrown) {
         // The Throwable is rethrown unchanged, so a checked InterruptedIOException escapes a
         // method that does not declare it.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void close() {
      Http2Stream stream = this.d;
      boolean noError;
      synchronized (stream) {
         // A second close returns here without writing or flushing.
         if (c) {
            return;
         }

         synchronized (stream) {
            noError = stream.m == 0;
         }
      }

      Http2Stream current = this.d;
      // When d.j.a is set, sending is skipped entirely, but c is still set and d.b is still
      // flushed.
      if (!current.j.a) {
         if (b.b_3 > 0L) {
            while (b.b_3 > 0L) {
               // Repeats until the buffer is empty, so only the final piece can carry the finished
               // flag.
               b(true);
            }
         } else if (noError) {
            // With nothing buffered, a zero-length write carries the finished flag, and only when
            // m was zero at the check above.
            current.b.v(current.a, true, null, 0L);
         }
      }

      synchronized (this.d) {
         // c is set only after draining, so the draining calls to b still wait for room instead of
         // skipping the wait.
         c = true;
      }

      this.d.b.flush();
      this.d.a();
   }

   @Override
   public final void flush() {
      Http2Stream stream = this.d;
      synchronized (stream) {
         stream.b();
      }

      // Each piece is sent with lastFrame false and followed by a flush of d.b, so flush never
      // marks the stream finished.
      while (b.b_3 > 0L) {
         b(false);
         this.d.b.flush();
      }
   }

   @Override
   public final StreamTimeout h() {
      // Returns the same d.l object whose h and k bracket the waits and writes in b.
      return d.l;
   }

   @Override
   public final void u(long byteCount, Buffer source) {
      Buffer buffer = this.b;
      buffer.u(byteCount, source);
      // Chunks are sent while at least 16384 bytes are buffered. A smaller remainder waits for
      // flush or close.
      while (buffer.b_3 >= 16384L) {
         b(false);
      }
   }

   /**
    * The unchecked cast to T lets checked exceptions pass without wrapping. The RuntimeException
    * return type only exists so callers can write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
