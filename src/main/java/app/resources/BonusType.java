/*
 * Enumerates the five bonus kinds the program tells apart, including UNKNOWN.
 */
package app.resources;

public enum BonusType {
    DAILY_BONUS,
    HINTS_POPUP,
    FIRST_CHECKPOINT,
    POOR_MANS_BONUS,
    UNKNOWN
}
