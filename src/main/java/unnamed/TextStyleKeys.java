/*
 * Resolves a color role to one color read from the TextStyleValues that the composer supplies
 * under StyleKey.
 */
package unnamed;

public abstract class TextStyleKeys {
   public static final StyleKeyHolder StyleKey;

   static {
      StyleKeyFactory factory = new StyleKeyFactory((byte)28);
      StyleKey = new StyleKeyHolder(factory, (byte)1);
   }

   public static final ColorValue resolveStyleColor(ColorRole role, ComposerHandle composer) {
      // Each call reads the current value from the composer; the cast assumes that value is a
      // TextStyleValues.
      TextStyleValues values = (TextStyleValues)composer.consume(StyleKey);
      // Maps each of the 30 ordinals from 0 to 29 to one field, not in field order: ordinal 0
      // gives tenthColor and 3 gives firstColor. The switch keys on ordinal, so reordering or
      // inserting ColorRole constants changes the color each role gets. Ordinals above 29 throw
      // NoWhenBranchMatchedException.
      switch(role.ordinal()) {
      case 0:
         return values.tenthColor;
      case 1:
         return values.eleventhColor;
      case 2:
         return values.twelfthColor;
      case 3:
         return values.firstColor;
      case 4:
         return values.secondColor;
      case 5:
         return values.thirdColor;
      case 6:
         return values.fourthColor;
      case 7:
         return values.fifthColor;
      case 8:
         return values.sixthColor;
      case 9:
         return values.thirteenthColor;
      case 10:
         return values.fourteenthColor;
      case 11:
         return values.fifteenthColor;
      case 12:
         return values.seventhColor;
      case 13:
         return values.eighthColor;
      case 14:
         return values.ninthColor;
      case 15:
         return values.twentyFifthColor;
      case 16:
         return values.twentySixthColor;
      case 17:
         return values.twentySeventhColor;
      case 18:
         return values.sixteenthColor;
      case 19:
         return values.seventeenthColor;
      case 20:
         return values.eighteenthColor;
      case 21:
         return values.nineteenthColor;
      case 22:
         return values.twentiethColor;
      case 23:
         return values.twentyFirstColor;
      case 24:
         return values.twentyEighthColor;
      case 25:
         return values.twentyNinthColor;
      case 26:
         return values.thirtiethColor;
      case 27:
         return values.twentySecondColor;
      case 28:
         return values.twentyThirdColor;
      case 29:
         return values.twentyFourthColor;
      default:
         throw new kotlin.NoWhenBranchMatchedException();
      }
   }
}
