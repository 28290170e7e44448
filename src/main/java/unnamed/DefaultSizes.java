/*
 * Exposes one float constant, DefaultSize, set to 200 when the class loads.
 */
package unnamed;

public abstract class DefaultSizes {
   public static final float DefaultSize;

   static {
      SizeUtils.of(16.0F, 8.0F);
      DefaultSize = 200.0F;
   }
}
