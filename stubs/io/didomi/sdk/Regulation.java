// Stand-in for the Didomi consent SDK's Regulation (the consent SDK is not rebuilt): the privacy
// regulation that applies to the user.
package io.didomi.sdk;

public enum Regulation {
    GDPR,
    NONE
}
