package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistentPrefs implements PreferenceStore {
    private SharedPreferences prefs;

    /**
     * Mode 0 is Context.MODE_PRIVATE. Renaming the file loses the values already stored.
     */
    public PersistentPrefs(Context context) { this.prefs = context.getSharedPreferences("nonResetableStorage", 0); }

    @Override
    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    @Override
    public String getKey(KeyProvider keyProvider) {
        return keyProvider.getKey();
    }
}
