package app.referral;

/**
 * Represents a supported country.
 */
public enum Country {
    /**
     * CountryLocator compares these names with the stored upper-cased country code.
     */
    US,
    CA,
    GB
}
