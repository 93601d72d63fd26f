package app.referral;

import bb.a_2;

public final class DailyFilterProvider implements a_2 {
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
