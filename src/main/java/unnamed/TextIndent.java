/*
 * Immutable pair of packed TextUnit values for the first line and the remaining lines; None packs
 * 0 into both.
 */
package unnamed;

public final class TextIndent {
   public static final TextIndent None = new TextIndent(UnitFactory.pack(0), UnitFactory.pack(0));

   public final long firstLine;
   public final long restLine;

   public TextIndent(long firstLine, long restLine) {
      this.firstLine = firstLine;
      this.restLine = restLine;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TextIndent)) {
         return false;
      } else {
         TextIndent indent = (TextIndent)other;
         // Compares the raw packed longs, so two indents are equal only when both values match bit
         // for bit.
         if(!TextUnit.rawEquals(this.firstLine, indent.firstLine)) {
            return false;
         } else if(!TextUnit.rawEquals(this.restLine, indent.restLine)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines as 31 * hash(firstLine) + hash(restLine), which is consistent with equals.
      int result = Long.hashCode(this.firstLine) * 31;
      return Long.hashCode(this.restLine) + result;
   }

   @Override
   public String toString() {
      return JsonMapUtils.concat("TextIndent(firstLine=", TextUnit.formatValue(this.firstLine), ", restLine=", TextUnit.formatValue(this.restLine), ")");
   }
}
