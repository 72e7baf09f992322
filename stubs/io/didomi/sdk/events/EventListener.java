// Stand-in for the Didomi consent SDK's EventListener (the consent SDK is not rebuilt): override
// the events to hear; the rest do nothing.
package io.didomi.sdk.events;

public class EventListener {
    public void consentChanged(ConsentChangedEvent event) {
    }

    public void noticeClickAgree(NoticeClickAgreeEvent event) {
    }

    public void noticeClickMoreInfo(NoticeClickMoreInfoEvent event) {
    }

    public void preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent event) {
    }

    public void preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent event) {
    }

    public void preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent event) {
    }

    public void preferencesClickVendorSaveChoices(PreferencesClickVendorSaveChoicesEvent event) {
    }

    public void preferencesClickViewVendors(PreferencesClickViewVendorsEvent event) {
    }

    public void showNotice(ShowNoticeEvent event) {
    }
}
