/*
 * Puts one of two connection types behind the RawConnectionAccessor and PooledConnection
 * interfaces. The kind given at construction decides, for the object's whole life, which type the
 * stored delegate is cast to on every call. Kind 0 means PooledConnectionImpl, and any other
 * value, negatives included, means SupportPooledConnection.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransactionImpl implements RawConnectionAccessor, PooledConnection {
   public final byte a;
   public final Object b;

   public TransactionImpl(Object delegate, byte kind) {
      a = kind;
      b = delegate;
   }

   @Override
   public final SQLiteConnection b() {
      // Kind 0 expects an PooledConnectionImpl delegate and any other kind an SupportPooledConnection. A mismatch fails with
      // ClassCastException at the cast.
      byte kind = this.a;
      Object delegate = this.b;
      switch (kind) {
         case 0:
            return ((PooledConnectionImpl) delegate).a;
         default:
            return ((SupportPooledConnection) delegate).a;
      }
   }

   @Override
   public final Object d(String sql, Function1 block, ContinuationImpl continuation) {
      byte kind = this.a;
      Object delegate = this.b;
      // Same kind-to-type rule as b(). The arguments are passed through unchanged.
      switch (kind) {
         case 0:
            return ((PooledConnectionImpl) delegate).d(sql, block, continuation);
         default:
            return ((SupportPooledConnection) delegate).d(sql, block, continuation);
      }
   }
}
