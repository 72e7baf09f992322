/*
 * Immutable major, minor and patch numbers, visible only inside app.version.
 */
package app.version;

final class Version {
    final int major;
    final int minor;
    final int patch;

    Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
