// Stand-in for libphonenumber's PhoneNumberUtil (renamed PhoneNumberHelper) and Phonenumber.PhoneNumber
// (renamed PhoneNumberRecord): the members ObjectHolder.normalizePhone calls, handing on to the real library.
package unnamed

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

class PhoneNumberHelper private constructor(private val util: PhoneNumberUtil) {
    /** countryCallingCodeToRegionCodeMap: the calling codes with metadata, and their regions. */
    @JvmField val regionsByCode: Map<Int, List<String>> =
        util.supportedCallingCodes.associateWith { util.getRegionCodesForCountryCode(it) }

    fun parse(number: String, defaultRegion: String?) = PhoneNumberRecord(util.parse(number, defaultRegion))

    /** getRegionCodeForCountryCode: the main region of a calling code. */
    fun regionFor(countryCode: Int): String = util.getRegionCodeForCountryCode(countryCode)

    /**
     * getMetadataForRegionOrCallingCode. The library keeps its metadata lookups internal, so the
     * metadata is named by its calling code: lengthCheck's library call looks it up under the
     * code's main region, the region the caller passes (regionFor(countryCode)).
     */
    @Suppress("UNUSED_PARAMETER")
    fun metadataFor(countryCode: Int, region: String): Int = countryCode

    companion object {
        @JvmStatic
        val instance by lazy { PhoneNumberHelper(PhoneNumberUtil.getInstance()) }

        /** getNationalSignificantNumber. */
        @JvmStatic
        fun nationalNumberOf(number: PhoneNumberRecord): String =
            PhoneNumberUtil.getInstance().getNationalSignificantNumber(number.number)

        /**
         * testNumberLength of a national significant number under the metadata of [metadata]. The
         * number type and the result are enums unboxed to ordinal + 1: type 12 is UNKNOWN; results
         * are 1 IS_POSSIBLE, 2 IS_POSSIBLE_LOCAL_ONLY, 3 INVALID_COUNTRY_CODE, 4 TOO_SHORT,
         * 5 INVALID_LENGTH, 6 TOO_LONG.
         */
        @JvmStatic
        fun lengthCheck(nationalNumber: String, metadata: Int, type: Int): Int {
            val number = PhoneNumber().setCountryCode(metadata).setNationalNumber(nationalNumber.toLong())
            // Leading zeros are kept the way parse keeps them (the last digit never counts).
            val zeros = nationalNumber.dropLast(1).takeWhile { it == '0' }.length
            if (zeros > 0) number.setItalianLeadingZero(true).setNumberOfLeadingZeros(zeros)
            val result = PhoneNumberUtil.getInstance()
                .isPossibleNumberForTypeWithReason(number, PhoneNumberUtil.PhoneNumberType.entries[type - 1])
            return result.ordinal + 1
        }
    }
}

class PhoneNumberRecord(val number: PhoneNumber) {
    @JvmField val countryCode = number.countryCode
    @JvmField val nationalNumber = number.nationalNumber
    @JvmField val rawInput: String = number.rawInput
    @JvmField val hasCountryCode = number.hasCountryCode()
}
