package app.resources;

import android.content.SharedPreferences;

/**
 * Abstraction over SharedPreferences; getKey gives the stored key name for a KeyProvider.
 */
public interface PreferenceStore {
	SharedPreferences getPreferences();
	String getKey(KeyProvider key);
}
