/*
 * Turns a company name into drawable resource ids through one shared naming step, so the plain,
 * solved and current logos of a name differ only by their suffix.
 */
package quiz;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Finds a company's drawables by name in the app's resources, under the manifest package as
 * QuizViewBinder looks them up: "logo_" plus the lower-case name with every run of other
 * characters turned into "_", e.g. "Velmora Bank" gives logo_velmora_bank, with the suffix
 * "_solved" for a solved logo and "_current" for the current logo of a logo history. A missing
 * drawable gives 0.
 */
public class ResourceGenerator {
    private Resources resources;

    public ResourceGenerator(Context context) {
        // Only the application context's resources are kept, so the context passed in is not held.
        this.resources = context.getApplicationContext().getResources();
    }

    private static String baseName(String name) {
        // Locale.US keeps the lower-casing the same whatever the device language; a leading or
        // trailing symbol becomes an underscore too, e.g. "A&B!" gives logo_a_b_, and a non-ASCII
        // letter is replaced like any symbol.
        return "logo_" + name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
    }

    private int drawable(String resourceName) {
        return resources.getIdentifier(resourceName, "drawable", "fensavio.quiz");
    }

    public int getLogo(String name) {
        return drawable(baseName(name));
    }

    public int getSolvedLogo(String name) {
        return drawable(baseName(name) + "_solved");
    }

    public int getCurrentLogo(String name) {
        return drawable(baseName(name) + "_current");
    }

    public int getGrayImage() {
        return drawable("logo_gray");
    }
}
