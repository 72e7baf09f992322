/*
 * Lets a comparator pull one comparable value out of any item.
 */
package sort.keys;

/**
 * One sort key: the value an item is ordered by.
 */
public interface SortKey {
    Comparable valueOf(Object item);
}
