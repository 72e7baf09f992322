/*
 * Decides whether ads may be shown by combining an AdMob readiness flag, a Didomi readiness flag
 * and a Google consent flag read from Didomi's current user status. The consent flag is recomputed
 * when the second of the two readiness setters runs, and again on each Didomi consent change;
 * where no regulation applies it is true. As a Didomi EventListener it also logs notice and
 * preference clicks through GameProgress analytics, so GameProgress must be initialized first.
 * setActivity supplies the context for the persisted consent-changed flag.
 */
package app.resources;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Regulation;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.models.CurrentUserStatus;

import java.util.Map;

public class GdprConsentManager extends EventListener {

	/**
	 * Set through setActivity; while it is null, consent changes are not persisted and
	 * hasStoredConsentChange reports true.
	 */
	private Activity activity;

	/**
	 * All three start false, and canShowAds needs all of them true.
	 */
	private boolean googleConsent;
	private boolean admobReady;
	private boolean didomiReady;

	/**
	 * The two lists below split these seven purpose ids between them, with no id in both.
	 */
	private final static String[] allPurposes = {"cookies", "select_basic_ads", "create_ads_profile", "select_personalized_ads", "measure_ad_performance", "market_research", "improve_products"};
	private final static String[] adsPurposes = {"cookies", "create_ads_profile", "select_personalized_ads"};
	private final static String[] nonAdsPurposes = {"select_basic_ads", "measure_ad_performance", "market_research", "improve_products"};

	private static GdprConsentManager instance = null;

	/**
	 * Reads the persisted flag that consentChanged sets on its first run; with no activity it
	 * returns true.
	 */
	private boolean hasStoredConsentChange() {
		if (activity == null)
			return true;
		else {
			PersistentPrefs pref = new PersistentPrefs(activity);
			return PrefsHelper.getBooleanOrDefault(pref, StatKey.GDPR_DIDOMI_CONSENT_CHANGED, false);
		}
	}

	public static GdprConsentManager getInstance() {
		if (instance == null) {
			instance = new GdprConsentManager();
		}
		return instance;
	}

	private GdprConsentManager() {
		admobReady = false;
		didomiReady = false;
		googleConsent = false;
	}

	/**
	 * True only when Didomi reports a regulation other than NONE; a null regulation or an
	 * uninitialized Didomi gives false.
	 */
	private boolean isGdprApplicable() {
		boolean result = false;
		try {
			Regulation userRegulation = Didomi.getInstance().getCurrentUserStatus().getRegulation();
			AppUtils.logDebug("didomiGDPR", "User consent regulation: " + userRegulation);
			if (userRegulation != null && !userRegulation.equals(Regulation.NONE))
				result = true;
		} catch (DidomiNotReadyException exception) {
			AppUtils.logDebug("didomiGDPR", "Didomi not initialized exception !!!");
			result = false;
		}

		return result;
	}

	/**
	 * Looks up the vendor under both the key "google" and the key "755", and is true when either
	 * entry exists and is enabled. A missing status, a missing vendor map, neither key present or
	 * Didomi not ready each give false.
	 */
	private boolean isGoogleVendorEnabled() {
		boolean foundGoogleVendor = false;

		try {
			CurrentUserStatus status = Didomi.getInstance().getCurrentUserStatus();

			if (status == null) {
				AppUtils.logDebug("didomiGDPR", "Vendors: ERROR can't get didomi user status!!");
				return false;
			}

			Map<String, CurrentUserStatus.VendorStatus> statuses = status.getVendors();
			if (statuses == null) {
				AppUtils.logDebug("didomiGDPR", "Vendors: ERROR can't get didomi vendors status!!");
				return false;
			}

			CurrentUserStatus.VendorStatus googleVendor = statuses.get("google");
			if (googleVendor != null) {
				AppUtils.logDebug("didomiGDPR", "Vendor status: " + googleVendor);
				foundGoogleVendor = true;
			}

			CurrentUserStatus.VendorStatus numberedGoogleVendor = statuses.get("755");
			if (numberedGoogleVendor != null) {
				AppUtils.logDebug("didomiGDPR", "Vendor status: " + numberedGoogleVendor);
				foundGoogleVendor = true;
			}


			if (foundGoogleVendor) {
				boolean result = (googleVendor != null && googleVendor.getEnabled()) ||
						(numberedGoogleVendor != null && numberedGoogleVendor.getEnabled());

				AppUtils.logDebug("didomiGDPR", "Google vendor status set to: " + result);
				return result;
			}

			AppUtils.logDebug("didomiGDPR", "Google vendor not found in vendors.!!!");
			AppUtils.logDebug("didomiGDPR", "Google vendor status set to: false");

			return false;

		} catch (DidomiNotReadyException exception) {
			AppUtils.logDebug("didomiGDPR", "Didomi not ready!!!");
		}

		AppUtils.logDebug("didomiGDPR", "Google vendor status set to: false");
		return false;
	}

	/**
	 * Opens the vendors view when highlightGoogle is set and the Google vendor is not enabled,
	 * otherwise the general preferences; if Didomi is not ready, nothing is shown.
	 */
	private void showPreferencesDialog(AppCompatActivity activity, boolean highlightGoogle) {
		try {

			Didomi didomi = Didomi.getInstance();

			if (!highlightGoogle || isGoogleVendorEnabled())
				didomi.showPreferences(activity);
			else
				didomi.showPreferences(activity, "vendors");

		} catch (DidomiNotReadyException e) {

		}

	}

	/**
	 * Where no regulation applies, consent is assumed. Because isGdprApplicable also returns false
	 * when Didomi is not ready, that case sets googleConsent to true as well.
	 */
	private void updateGoogleConsent() {

		AppUtils.logDebug("didomiGDPR", "Updating google consent...");

		if (!isGdprApplicable()) {
			googleConsent = true;
			AppUtils.logDebug("didomiGDPR", "Google consent is set to TRUE!");
			return;
		}

		googleConsent = isGoogleVendorEnabled();
		AppUtils.logDebug("didomiGDPR", "Google consent is set to: " + googleConsent);
	}

	public boolean canShowAds() {
		boolean result = admobReady && didomiReady && googleConsent;
		AppUtils.logDebug("didomiGDPR", "Can show ads: " + result);
		return result;
	}

	/**
	 * Recomputes consent on every change, but logs the gdpr_google_ event with the new value and
	 * sets the persisted flag only on the first change; once set, the flag lets canPersonalizeAds
	 * pass its stored-change check.
	 */
	@Override
	public void consentChanged(@NonNull ConsentChangedEvent consentChangedEvent) {
		updateGoogleConsent();

		if (activity == null)
			return;

		PersistentPrefs pref = new PersistentPrefs(activity);
		boolean changed = PrefsHelper.getBooleanOrDefault(pref, StatKey.GDPR_DIDOMI_CONSENT_CHANGED, false);

		if (!changed) {
			GameProgress.getInstance().logEvent("gdpr_google_" + googleConsent);
			PrefsHelper.putBoolean(pref, StatKey.GDPR_DIDOMI_CONSENT_CHANGED, true);
		}
	}

	/**
	 * Whichever readiness setter runs second triggers the consent computation, because it needs
	 * both flags.
	 */
	public void setAdmobReady(boolean adMobReady) {
		this.admobReady = adMobReady;

		AppUtils.logDebug("didomiGDPR", "Admob ready!");

		if (didomiReady)
			updateGoogleConsent();
	}

	public void setDidomiReady(boolean didomiReady) {
		this.didomiReady = didomiReady;

		AppUtils.logDebug("didomiGDPR", "Didomi ready!");

		if (admobReady)
			updateGoogleConsent();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * True while Didomi is ready, a regulation applies and the Google vendor is not enabled.
	 */
	public boolean isConsentPending() {
		return this.didomiReady && !this.googleConsent && this.isGdprApplicable();
	}

	/**
	 * True only when Didomi is ready, a regulation applies and a consent change has been stored,
	 * or no activity is set.
	 */
	public boolean canPersonalizeAds() {
		return this.didomiReady && hasStoredConsentChange() && this.isGdprApplicable();
	}

	/**
	 * Opens the general preferences view whenever Didomi is ready.
	 */
	public void showPreferences(AppCompatActivity activity) {
		showPreferencesOrVendors(activity, false);
	}

	public void showPreferencesOrVendors(AppCompatActivity activity, boolean highlightGoogle) {
		showPreferencesDialog(activity, highlightGoogle);
	}

	/**
	 * Each Didomi UI callback from here on only logs a fixed analytics event name through
	 * GameProgress.
	 */
	@Override
	public void noticeClickAgree(@NonNull NoticeClickAgreeEvent noticeClickAgreeEvent) {
		GameProgress.getInstance().logEvent("gdpr_notice_agreed");
	}

	@Override
	public void noticeClickMoreInfo(@NonNull NoticeClickMoreInfoEvent noticeClickMoreInfoEvent) {
		GameProgress.getInstance().logEvent("gdpr_notice_moreInfoClicked");
	}

	@Override
	public void preferencesClickAgreeToAll(@NonNull PreferencesClickAgreeToAllEvent preferencesClickAgreeToAllEvent) {
		GameProgress.getInstance().logEvent("gdpr_prefs_agreeAll");
	}

	@Override
	public void preferencesClickDisagreeToAll(@NonNull PreferencesClickDisagreeToAllEvent preferencesClickDisagreeToAllEvent) {
		GameProgress.getInstance().logEvent("gdpr_prefs_disagreeToAll");

	}

	@Override
	public void preferencesClickSaveChoices(@NonNull PreferencesClickSaveChoicesEvent preferencesClickSaveChoicesEvent) {
		GameProgress.getInstance().logEvent("gdpr_prefs_saveChoices");
	}

	@Override
	public void preferencesClickVendorSaveChoices(@NonNull PreferencesClickVendorSaveChoicesEvent preferencesClickVendorSaveChoicesEvent) {
		GameProgress.getInstance().logEvent("gdpr_vendor_saveChoices");
	}

	@Override
	public void preferencesClickViewVendors(@NonNull PreferencesClickViewVendorsEvent preferencesClickViewVendorsEvent) {
		GameProgress.getInstance().logEvent("gdpr_prefs_viewVendors");
	}

	@Override
	public void showNotice(@NonNull ShowNoticeEvent showNoticeEvent) {
		GameProgress.getInstance().logEvent("gdpr_notice_shwon");
	}
}
