/*
 * Every constructor opens the same "resetableStorage" file and fixes a key prefix for the object's
 * lifetime. Player-wide, per-level and per-company values can therefore share one file without
 * clashing. getKey is the single place where the prefix is applied, so keys should always be built
 * through it.
 */
package app.resources;

import android.content.Context;
import android.content.SharedPreferences;

import model.Company;
import model.Level;

/**
 * The resettable game storage: the player's totals, and one level's or one company's values
 * under keys prefixed with the level number or the company name. All share one file, which
 * MainActivity.resetGame clears.
 */
public class GamePrefs implements PreferenceStore {
    private SharedPreferences preferences;
    private String prefix;

    public GamePrefs(Context context) {
        this("", context);
    }

    /**
     * Example: for level 3, a KeyProvider whose key text is "x" maps to "level3.x". Special levels
     * keep their minus sign, e.g. "level-1.x".
     */
    public GamePrefs(Level level, Context context) {
        this("level" + level.getNumber() + ".", context);
    }

    /**
     * The company name is used verbatim, so two companies with the same name read and write the
     * same keys.
     */
    public GamePrefs(Company company, Context context) {
        this("company." + company.getName() + ".", context);
    }

    private GamePrefs(String prefix, Context context) {
        this.prefix = prefix;
        this.preferences = context.getSharedPreferences("resetableStorage", Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public String getKey(KeyProvider key) {
        return prefix + key.getKey();
    }
}
