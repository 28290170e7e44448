/*
 * Hex helpers: HEX_DIGITS maps a 4-bit value from 0 to 15 to its lowercase digit, and writeHexLong
 * uses it to render a long as 16 fixed-width digits.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexCodec {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        // ASCII code to digit value table; built here but not kept
        long[] digitValues = new long[128];
        // Entries left unset stay -1.
        Arrays.fill(digitValues, -1L);
        digitValues[48] = 0;
        digitValues[49] = 1;
        digitValues[50] = 2;
        digitValues[51] = 3;
        digitValues[52] = 4;
        digitValues[53] = 5;
        digitValues[54] = 6;
        digitValues[55] = 7;
        digitValues[56] = 8;
        digitValues[57] = 9;
        digitValues[97] = 10;
        digitValues[98] = 11;
        digitValues[99] = 12;
        digitValues[100] = 13;
        digitValues[101] = 14;
        digitValues[102] = 15;
        digitValues[65] = 10;
        digitValues[66] = 11;
        digitValues[67] = 12;
        digitValues[68] = 13;
        digitValues[69] = 14;
        digitValues[70] = 15;
    }

    // Writes the 16 lowercase hex digits of value into out[0..15], most significant first
    public static void writeHexLong(char[] out, long value) {
        char[] digits = HEX_DIGITS;
        // Each step masks one 4-bit group and moves it down with >>>, so negative values need no
        // sign handling. For example, -1 gives sixteen f digits and 0x1F gives 000000000000001f.
        // out must have length at least 16, or an ArrayIndexOutOfBoundsException is thrown.
        out[0] = digits[(int) ((0xf000000000000000L & value) >>> 60)];
        out[1] = digits[(int) ((0xf00000000000000L & value) >>> 56)];
        out[2] = digits[(int) ((0xf0000000000000L & value) >>> 52)];
        out[3] = digits[(int) ((0xf000000000000L & value) >>> 48)];
        out[4] = digits[(int) ((0xf00000000000L & value) >>> 44)];
        out[5] = digits[(int) ((0xf0000000000L & value) >>> 40)];
        out[6] = digits[(int) ((0xf000000000L & value) >>> 36)];
        out[7] = digits[(int) ((0xf00000000L & value) >>> 32)];
        out[8] = digits[(int) ((0xf0000000L & value) >>> 28)];
        out[9] = digits[(int) ((0xf000000L & value) >>> 24)];
        out[10] = digits[(int) ((0xf00000L & value) >>> 20)];
        out[11] = digits[(int) ((0xf0000L & value) >>> 16)];
        out[12] = digits[(int) ((0xf000L & value) >>> 12)];
        out[13] = digits[(int) ((0xf00L & value) >>> 8)];
        out[14] = digits[(int) ((0xf0L & value) >>> 4)];
        out[15] = digits[(int) (value & 0xfL)];
    }
}
