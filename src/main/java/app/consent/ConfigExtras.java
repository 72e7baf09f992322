package app.consent;

/**
 * Extra settings handed to a ConsentConfig.
 */
public class ConfigExtras {
}
