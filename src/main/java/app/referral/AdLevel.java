/*
 * Banner placement levels, each gated by its own remote-config flag in AdManager.
 */
package app.referral;

public enum AdLevel {
    LEVEL_1,
    LEVEL_2,
    LEVEL_3
}
