/*
 * Same PreferenceStore contract as GamePrefs, but keys go unprefixed into a separate file, so
 * clearing the resettable file leaves these values.
 */
package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentPrefs implements PreferenceStore {
    private SharedPreferences prefs;

    /**
     * Renaming the file loses the values already stored.
     */
    public PersistentPrefs(Context context) { this.prefs = context.getSharedPreferences("nonResetableStorage", Context.MODE_PRIVATE); }

    @Override
    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    @Override
    public String getKey(KeyProvider keyProvider) {
        // With no prefix, two KeyProviders that return the same key text share one value.
        return keyProvider.getKey();
    }
}
