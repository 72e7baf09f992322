/*
 * Chains sort keys into one comparator: each comparison asks the keys in turn for both items'
 * values and returns the first non-zero result. Nulls are settled before compareTo is reached.
 */
package sort.utils;

import java.util.Comparator;

import sort.keys.SortKey;

/**
 * Builds comparators from sort keys.
 */
public abstract class ComparatorBuilder extends BaseSorter {
    /**
     * Orders by the first key; a tie falls through to the next key.
     */
    public static Comparator buildComparator(final SortKey... keys) {
        return new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                for (SortKey key : keys) {
                    int result = ComparatorBuilder.compare(key.valueOf(first), key.valueOf(second));
                    if (result != 0) {
                        return result;
                    }
                }
                // With no keys, or when every key ties, the pair compares equal.
                return 0;
            }
        };
    }

    /**
     * Compares two values, a null one first.
     */
    public static int compare(Comparable first, Comparable second) {
        // The same reference, including both null, is equal without calling compareTo; one null
        // against a value gives -1 or 1, so nulls sort first.
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
