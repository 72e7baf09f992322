/*
 * Lets callers read the clock through an interface any implementation can supply.
 */
package util.clock;

/**
 * Source of the current time in milliseconds.
 */
public interface TimeSource {
    long timeMillis();
}
