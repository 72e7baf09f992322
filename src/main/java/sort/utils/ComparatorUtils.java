package sort.utils;

import java.util.Comparator;

import sort.keys.SortKey;

/**
 * Static shortcuts that pass their arguments straight to ComparatorBuilder and return its result
 * unchanged.
 */
public abstract class ComparatorUtils extends BaseSorter {
    public static Comparator comparatorOf(SortKey... keys) {
        return ComparatorBuilder.buildComparator(keys);
    }

    public static int compareValues(Comparable first, Comparable second) {
        return ComparatorBuilder.compare(first, second);
    }
}
