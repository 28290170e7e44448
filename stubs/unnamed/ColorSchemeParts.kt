// Stand-ins for Material3's colour-scheme local under renamed names (TextStyleKeys, the colour-token
// resolver): LocalColorScheme, its default-value lambda, and the ColorScheme with lightColorScheme()'s
// baseline colours under the resolver's field names.
package unnamed

/** staticCompositionLocalOf(defaultFactory): nothing provides the scheme here, so it reads the default. */
@Suppress("UNUSED_PARAMETER")
class StyleKeyHolder(factory: StyleKeyFactory, kind: Byte) : LocalKey("LocalColorScheme", { factory.invoke() })

/** The merged default-value lambda; kind 28 is { lightColorScheme() }. */
@Suppress("UNUSED_PARAMETER")
class StyleKeyFactory(kind: Byte) {
    fun invoke() = TextStyleValues()
}

/** ColorScheme: the baseline light colours, each field named after the role TextStyleKeys maps to it. */
class TextStyleValues {
    /**
     * Only these thirty roles exist here. Material3's ColorScheme also has roles such as tertiary,
     * tertiaryContainer, surfaceVariant and surfaceTint, which have no field in this class.
     */
    @JvmField val firstColor = ColorValue(0xFFF4EFF4) // inverseOnSurface
    @JvmField val secondColor = ColorValue(0xFFD0BCFF) // inversePrimary
    @JvmField val thirdColor = ColorValue(0xFF313033) // inverseSurface
    @JvmField val fourthColor = ColorValue(0xFF1C1B1F) // onBackground
    @JvmField val fifthColor = ColorValue(0xFFFFFFFF) // onError
    @JvmField val sixthColor = ColorValue(0xFF410E0B) // onErrorContainer
    @JvmField val seventhColor = ColorValue(0xFF1D192B) // onSecondaryContainer
    @JvmField val eighthColor = ColorValue(0xFF1C1B1F) // onSurface
    @JvmField val ninthColor = ColorValue(0xFF49454F) // onSurfaceVariant
    @JvmField val tenthColor = ColorValue(0xFFFFFBFE) // background
    @JvmField val eleventhColor = ColorValue(0xFFB3261E) // error
    @JvmField val twelfthColor = ColorValue(0xFFF9DEDC) // errorContainer
    @JvmField val thirteenthColor = ColorValue(0xFFFFFFFF) // onPrimary
    @JvmField val fourteenthColor = ColorValue(0xFF21005D) // onPrimaryContainer
    @JvmField val fifteenthColor = ColorValue(0xFFFFFFFF) // onSecondary
    @JvmField val sixteenthColor = ColorValue(0xFFCAC4D0) // outlineVariant
    @JvmField val seventeenthColor = ColorValue(0xFF6750A4) // primary
    @JvmField val eighteenthColor = ColorValue(0xFFEADDFF) // primaryContainer
    @JvmField val nineteenthColor = ColorValue(0xFF000000) // scrim
    @JvmField val twentiethColor = ColorValue(0xFF625B71) // secondary
    @JvmField val twentyFirstColor = ColorValue(0xFFE8DEF8) // secondaryContainer
    @JvmField val twentySecondColor = ColorValue(0xFFECE6F0) // surfaceContainerHigh
    @JvmField val twentyThirdColor = ColorValue(0xFFE6E0E9) // surfaceContainerHighest
    @JvmField val twentyFourthColor = ColorValue(0xFFF7F2FA) // surfaceContainerLow
    @JvmField val twentyFifthColor = ColorValue(0xFFFFFFFF) // onTertiary
    @JvmField val twentySixthColor = ColorValue(0xFF31111D) // onTertiaryContainer
    @JvmField val twentySeventhColor = ColorValue(0xFF79747E) // outline
    @JvmField val twentyEighthColor = ColorValue(0xFFFFFBFE) // surface
    @JvmField val twentyNinthColor = ColorValue(0xFFFEF7FF) // surfaceBright
    @JvmField val thirtiethColor = ColorValue(0xFFF3EDF7) // surfaceContainer
}
