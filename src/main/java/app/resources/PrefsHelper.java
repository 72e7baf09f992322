package app.resources;

import android.content.SharedPreferences;

/**
 * Static helpers that read and write typed values in a PreferenceStore's SharedPreferences, with
 * the key name taken from store.getKey. Reads go straight to SharedPreferences and return the
 * given default, or 0 or false, when the key is missing. Every write goes through retryWrite,
 * which repeats a failing attempt. Counter helpers read an int, change it and write it back with
 * putInt.
 */
public abstract class PrefsHelper {
    /**
     * One write operation that retryWrite can run more than once.
     */
    private interface Attempt {
        void execute();
    }

    /**
     * A missing key counts as 0: with 5 stored, value 3 writes and returns 8. A negative value
     * subtracts with no floor, and a sum beyond int range wraps.
     */
    public static int addToCounter(final PreferenceStore store, KeyProvider key, int value) {
        int newValue = getInt(store, key) + value;
        putInt(store, key, newValue);
        return newValue;
    }

    // Retries up to ten times; the final attempt lets its exception through.
    private static void retryWrite(Attempt attempt) {
        int counter = 0;
        while (counter < 10) {
            try {
                attempt.execute();
                return;
            } catch (Exception e) {
                counter++;
            }
        }
        // Reached only after ten failures, making this the eleventh run of the attempt.
        attempt.execute();
    }

    /**
     * A missing key uses defaultValue. With 2 stored and value 5 the result is -3, so it throws
     * and writes nothing; a result of exactly 0 is stored.
     */
    public static void subtractFromCounter(PreferenceStore store, KeyProvider key, int value, int defaultValue) {
        int newValue = getIntOrDefault(store, key, defaultValue) - value;
        if (newValue < 0) {
            throw new IllegalArgumentException("Cannot subtract value below 0");
        }
        putInt(store, key, newValue);
    }

    public static int increment(PreferenceStore store, KeyProvider key) {
        return addToCounter(store, key, 1);
    }

    public static void clearAll(final PreferenceStore store) {
        retryWrite(new Attempt() {
            @Override
            public void execute() {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.clear();
                // commit writes synchronously and reports failure by returning false rather than
                // throwing, so such a failure is not retried.
                editor.commit();
            }
        });
    }

    public static boolean getBoolean(PreferenceStore store, KeyProvider key) {
        // A missing key reads as false. The key name comes from store.getKey(key).
        return store.getPreferences().getBoolean(store.getKey(key), false);
    }

    /**
     * A value stored under this key with another type makes SharedPreferences throw
     * ClassCastException; reads are not retried.
     */
    public static boolean getBooleanOrDefault(PreferenceStore store, KeyProvider key, boolean defaultValue) {
        return store.getPreferences().getBoolean(store.getKey(key), defaultValue);
    }

    public static int getInt(PreferenceStore store, KeyProvider key) {
        return getIntOrDefault(store, key, 0);
    }

    public static int getIntOrDefault(PreferenceStore store, KeyProvider key, int defaultValue) {
        return store.getPreferences().getInt(store.getKey(key), defaultValue);
    }

    public static long getLong(PreferenceStore store, KeyProvider key, long defaultValue) {
        return store.getPreferences().getLong(store.getKey(key), defaultValue);
    }

    public static String getString(PreferenceStore store, KeyProvider key, String defaultValue) {
        return store.getPreferences().getString(store.getKey(key), defaultValue);
    }

    public static void putBoolean(final PreferenceStore store, final KeyProvider key, final boolean value) {
        retryWrite(new Attempt() {
            @Override
            public void execute() {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.putBoolean(store.getKey(key), value);
                // apply queues the disk write in the background, so retries cover only exceptions
                // thrown while building and applying the edit.
                editor.apply();
            }
        });
    }

    public static void putInt(final PreferenceStore store, final KeyProvider key, final int value) {
        retryWrite(new Attempt() {
            @Override
            public void execute() {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.putInt(store.getKey(key), value);
                editor.apply();
            }
        });
    }

    public static void putLong(final PreferenceStore store, final KeyProvider key, final long value) {
        retryWrite(new Attempt() {
            @Override
            public void execute() {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.putLong(store.getKey(key), value);
                editor.apply();
            }
        });
    }

    public static void putString(final PreferenceStore store, final KeyProvider key, final String value) {
        retryWrite(new Attempt() {
            @Override
            public void execute() {
                SharedPreferences.Editor editor = store.getPreferences().edit();
                editor.putString(store.getKey(key), value);
                editor.apply();
            }
        });
    }
}
