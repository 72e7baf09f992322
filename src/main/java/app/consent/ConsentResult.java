package app.consent;

/**
 * Outcome of a consent step.
 */
public class ConsentResult {
}
