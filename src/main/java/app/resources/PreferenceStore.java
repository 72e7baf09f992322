package app.resources;

import android.content.SharedPreferences;

/**
 * Abstraction over SharedPreferences with string lookups keyed by a KeyProvider.
 */
public interface PreferenceStore {
	SharedPreferences getPreferences();
	String getString(KeyProvider key);
}
