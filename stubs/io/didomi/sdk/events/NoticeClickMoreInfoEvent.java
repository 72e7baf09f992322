// Stand-in for the Didomi consent SDK's NoticeClickMoreInfoEvent (the consent SDK is not rebuilt).
package io.didomi.sdk.events;

public class NoticeClickMoreInfoEvent {
}
