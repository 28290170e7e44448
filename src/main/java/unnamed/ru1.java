package unnamed;

public final class ru1 implements wy1, pu1 {
   public final byte a;
   public final Object b;

   public ru1(Object delegate, byte kind) {
      a = kind;
      b = delegate;
   }

   @Override
   public final q32 b() {
      // Kind 0 expects an xu1 delegate and any other kind an ri2. A mismatch fails with
      // ClassCastException at the cast.
      byte kind = this.a;
      Object delegate = this.b;
      switch (kind) {
         case 0:
            return ((xu1) delegate).a;
         default:
            return ((ri2) delegate).a;
      }
   }

   @Override
   public final Object d(String sql, ll0 block, l00 continuation) {
      byte kind = this.a;
      Object delegate = this.b;
      // Same kind-to-type rule as b(). The arguments are passed through unchanged.
      switch (kind) {
         case 0:
            return ((xu1) delegate).d(sql, block, continuation);
         default:
            return ((ri2) delegate).d(sql, block, continuation);
      }
   }
}
