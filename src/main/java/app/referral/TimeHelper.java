package app.referral;

import java.util.Calendar;
import java.util.Date;

/**
 * Date and time helpers.
 */
public final class TimeHelper {
    public static final Companion companion = new Companion();

    public static int yearsBetween(Date from, Date to) {
        return companion.yearsBetween(from, to);
    }

    /**
     * Static helpers.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Return the part of day based on the current time. A morning date
         * will be in the range [8,18).
         */
        public final DayPart currentDayPart() {
            // Hour comes from the device's default time zone and runs 0 to 23.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 0 to 7 count as the previous evening, so a night hour such as 2 gives
            // PREVIOUS_EVENING, not EVENING.
            if (hour < 8) {
                return DayPart.PREVIOUS_EVENING;
            } else if (8 <= hour && hour < 18) {
                return DayPart.MORNING;
            } else {
                return DayPart.EVENING;
            }
        }

        /**
         * Return the difference between the calendar years of the two given dates.
         *
         * @param from The start date (old).
         * @param to The end date (recent).
         */
        public final int yearsBetween(Date from, Date to) {
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(to);
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTime(from);
            // Only the YEAR fields are compared, so 31 Dec 2020 and 1 Jan 2021 give 1. Math.abs
            // makes the argument order irrelevant.
            return Math.abs(calendarTo.get(Calendar.YEAR) - calendarFrom.get(Calendar.YEAR));
        }
    }

    /**
     * Represents a certain part of the day.
     */
    public enum DayPart {
        PREVIOUS_EVENING,
        MORNING,
        EVENING
    }
}
