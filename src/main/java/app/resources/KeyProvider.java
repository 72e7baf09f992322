/*
 * Supplies the key string that PreferenceStore.getKey turns into a stored key.
 */
package app.resources;

public interface KeyProvider {
	String getKey();
}
