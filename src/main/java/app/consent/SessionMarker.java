package app.consent;

/**
 * Marks a ConsentSession made by its Builder.
 */
public class SessionMarker {
}
