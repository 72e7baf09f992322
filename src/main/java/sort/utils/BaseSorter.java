package sort.utils;

/**
 * Base of the sorting helpers.
 */
public abstract class BaseSorter {
}
