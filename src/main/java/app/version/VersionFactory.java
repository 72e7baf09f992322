/*
 * The static create method needs no instance and builds a new Version(1, 9, 21) on each call.
 */
package app.version;

final class VersionFactory {
    private VersionFactory() {
    }

    public static final VersionFactory instance = new VersionFactory();

    public static final Version create() {
        return new Version(1, 9, 21);
    }
}
