/*
 * Plain constants with no fields; the tests check that Config hands back one cached tracker for
 * each of them.
 */
package zenlevel.vacationkingdomtrivia;

/**
 * The trackers Config hands out: APP_TRACKER for this app, GLOBAL_TRACKER for all apps of the
 * maker, ECOMMERCE_TRACKER for purchases.
 */
public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
}
