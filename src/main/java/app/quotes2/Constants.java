/*
 * Holds one shared constant, the Long id named FIRST_RECENT_QUOTE_ID.
 */
package app.quotes2;

public final class Constants {
    public static final Long FIRST_RECENT_QUOTE_ID = 3746L;
}
