/*
 * Injection provider whose shared INSTANCE hands out a new EnglishLocale on every get call,
 * through the static create method.
 */
package app.referral;

/**
 * Provider for English locale.
 */
public final class EnglishLocaleProvider implements javax.inject.Provider<EnglishLocale> {
    private static final EnglishLocaleProvider INSTANCE = new EnglishLocaleProvider();

    public static EnglishLocaleProvider getInstance() {
        return INSTANCE;
    }

    public static EnglishLocale create() {
        return new EnglishLocale();
    }

    @Override
    public EnglishLocale get() {
        return create();
    }
}
