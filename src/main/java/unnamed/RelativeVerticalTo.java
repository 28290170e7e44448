/*
 * Immutable value holding a vertical offset dy, passing 3 to its base constructor.
 */
package unnamed;

public final class RelativeVerticalTo extends RelativeBase {
   public final float dy;

   public RelativeVerticalTo(float dy) {
      super(3);
      this.dy = dy;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof RelativeVerticalTo)) return false;

      RelativeVerticalTo that = (RelativeVerticalTo) other;
      // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches Float.hashCode.
      return Float.compare(dy, that.dy) == 0;
   }

   @Override
   public int hashCode() {
      return Float.hashCode(dy);
   }

   @Override
   public String toString() {
      return "RelativeVerticalTo(dy=" + dy + ")";
   }
}
