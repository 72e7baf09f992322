/*
 * Linear, null-aware membership test; equals is called on each array element, not on value.
 */
package app.resources;

public abstract class ArrayUtils {
    public static boolean contains(Object[] array, Object value) {
        for (Object item : array) {
            if (item == null ? value == null : item.equals(value))
                return true;
        }
        return false;
    }
}
