/*
 * Implements PreferenceStore with a private SharedPreferences file named "nonResetable". Each
 * KeyProvider's own key is used unchanged as the preference name.
 */
package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStore implements PreferenceStore {

    private SharedPreferences preferences;

    public SharedPreferencesStore(Context context) {
        preferences = context.getSharedPreferences("nonResetable", Context.MODE_PRIVATE);
    }

    @Override
    public String getKey(KeyProvider key) {
        return key.getKey();
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }
}
