// Stand-in for the Didomi consent SDK's PreferencesClickVendorSaveChoicesEvent (the consent SDK is not rebuilt).
package io.didomi.sdk.events;

public class PreferencesClickVendorSaveChoicesEvent {
}
