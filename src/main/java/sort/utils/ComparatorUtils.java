package sort.utils;

import java.util.Comparator;

import sort.keys.SortKey;

/**
 * Static shortcuts that pass their arguments straight to PrefKey and return its result unchanged.
 */
public abstract class ComparatorUtils extends BaseSorter {
    public static Comparator comparatorOf(SortKey... keys) {
        return PrefKey.buildComparator(keys);
    }

    public static int compareValues(Comparable sortValue, Comparable prefValue) {
        return PrefKey.compare(sortValue, prefValue);
    }
}
