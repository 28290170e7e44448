/*
 * Packs a text size into one long: the low 32 bits hold float bits and bits 32 to 39 index one of
 * three unit types.
 */
package unnamed;

public final class TextUnit {
   /**
    * Entry i holds i shifted left by 32, so an index read from a packed value maps back to that
    * same long.
    */
   public static final TextUnitType[] unitTypes = new TextUnitType[]{new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};
   public static final long Unspecified = UnitFactory.create(Float.NaN, 0L);
   public final long packedValue;

   public TextUnit(long packedValue) {
      this.packedValue = packedValue;
   }

   public static final boolean rawEquals(long first, long second) {
      return first == second;
   }

   // The unit type index sits in bits 32..39 of the packed value.
   public static final long unitType(long packed) {
      return unitTypes[(int)((packed & 0xff00000000L) >>> 32)].value;
   }

   public static final float floatValue(long packed) {
      return Float.intBitsToFloat((int)(packed & 0xffffffffL));
   }

   public static String formatValue(long packed) {
      long type = unitType(packed);
      // Example: a value whose index byte is 1 and whose low bits are those of 14f has type
      // 4294967296 and formats as 14.0.sp.
      if(TextUnitType.typeEquals(type, 0L)) {
         return "Unspecified";
      }
      if(TextUnitType.typeEquals(type, 4294967296L)) {
         return floatValue(packed) + ".sp";
      }
      if(TextUnitType.typeEquals(type, 8589934592L)) {
         return floatValue(packed) + ".em";
      }
      return "Invalid";
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof TextUnit && this.packedValue == ((TextUnit)other).packedValue;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public String toString() {
      return formatValue(this.packedValue);
   }
}
