/*
 * A TimeSource backed by System.currentTimeMillis. It is used as a single instance that is created
 * on the first getInstance call.
 */
package util.clock;

public class SystemTimeSource implements TimeSource {
    private static SystemTimeSource instance;

    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }
        return instance;
    }

    private SystemTimeSource() {
    }

    @Override // util.clock.TimeSource
    public long timeMillis() {
        return System.currentTimeMillis();
    }
}
