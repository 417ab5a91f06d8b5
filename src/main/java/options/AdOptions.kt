package options

/**
 * The three video options of an ad request, which an AdOptionsParcel copies.
 */
class AdOptions(
    @JvmField val flagOne: Boolean,
    @JvmField val flagTwo: Boolean,
    @JvmField val flagThree: Boolean,
)
