// Stand-in for the Didomi consent SDK's ShowNoticeEvent (the consent SDK is not rebuilt).
package io.didomi.sdk.events;

public class ShowNoticeEvent {
}
