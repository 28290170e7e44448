/*
 * Provides a shared sg2 subclass instance, INSTANCE, created with the value -1.
 */
package unnamed;

public final class NoPosition extends sg2 {
   public static final NoPosition INSTANCE = new NoPosition(-1);

   public NoPosition(int value) {
      super(value);
   }
}
