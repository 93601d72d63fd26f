/*
 * Injection provider whose get builds a new CategoryFilter on every call; the shared instance
 * itself holds no state.
 */
package app.referral;

import javax.inject.Provider;

public final class DailyFilterProvider implements Provider {
    private static final DailyFilterProvider INSTANCE = new DailyFilterProvider();

    public static DailyFilterProvider getInstance() {
        return INSTANCE;
    }

    public static CategoryFilter createFilter() {
        return new CategoryFilter();
    }

    @Override
    public CategoryFilter get() {
        return createFilter();
    }
}
