// Stand-in for the Didomi consent SDK (the consent SDK is not rebuilt). Ready after initialize;
// GDPR applies when the device locale's country is in the EU, the EEA or the UK. Vendor consent is
// kept per vendor in the app's shared preferences. The notice and preferences are a plain
// AlertDialog, one at a time, whose agree or disagree sets every vendor and tells the listeners.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.NoticeClickAgreeEvent;
import io.didomi.sdk.events.NoticeClickMoreInfoEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent;
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;
import io.didomi.sdk.models.CurrentUserStatus;

public class Didomi {
    /**
     * One fixed vendor, unlike Didomi, which takes its vendor list from the configuration it
     * loads.
     */
    private static final String[] VENDORS = {"google"};
    // EU members, the other EEA countries (IS, LI, NO) and the UK.
    private static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"));
    private static final String PREFS = "didomi_stand_in";
    private static final String CHOICE_MADE = "choice_made";
    private static final String VENDOR = "vendor_";
    private static final int NOTICE = 0;
    private static final int PURPOSES = 1;
    private static final int VENDOR_LIST = 2;

    private static Didomi instance;

    private Application application;
    private boolean ready = false;
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();
    private AlertDialog shown;

    private Didomi() {
    }

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    public void initialize(Application application, DidomiInitializeParameters parameters) {
        this.application = application;
        // Ready at once with nothing loaded, unlike Didomi, which becomes ready only after loading
        // its configuration in the background.
        this.ready = true;
        List<DidomiCallable> waiting = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (DidomiCallable callable : waiting) {
            run(callable);
        }
    }

    /** Runs the callable now if ready, else once initialize has run. */
    public void onReady(DidomiCallable callable) {
        if (ready) {
            run(callable);
        } else {
            readyCallbacks.add(callable);
        }
    }

    public void addEventListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public CurrentUserStatus getCurrentUserStatus() throws DidomiNotReadyException {
        requireReady();
        SharedPreferences prefs = prefs();
        Map<String, CurrentUserStatus.VendorStatus> vendors = new HashMap<>();
        for (String id : VENDORS) {
            vendors.put(id, new CurrentUserStatus.VendorStatus(id, prefs.getBoolean(VENDOR + id, false)));
        }
        return new CurrentUserStatus(vendors, regulation());
    }

    /** Shows the consent notice, once ready, while GDPR applies and the user has made no choice. */
    public void setupUI(Activity activity) {
        onReady(() -> {
            if (regulation() == Regulation.GDPR && !prefs().getBoolean(CHOICE_MADE, false)) {
                showDialog(activity, NOTICE);
            }
        });
    }

    public void showPreferences(Activity activity) throws DidomiNotReadyException {
        showPreferences(activity, "purposes");
    }

    /**
     * Opens the preferences; the view "vendors" opens the list of vendors. A request while a
     * consent screen is showing opens no second one.
     */
    public void showPreferences(Activity activity, String view) throws DidomiNotReadyException {
        requireReady();
        if (shown != null && shown.isShowing()) {
            return;
        }
        showDialog(activity, "vendors".equals(view) ? VENDOR_LIST : PURPOSES);
    }

    private void requireReady() throws DidomiNotReadyException {
        if (!ready) {
            throw new DidomiNotReadyException();
        }
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private Regulation regulation() {
        // Takes the country from the device locale, unlike Didomi, which locates the user from the
        // network address.
        String country = application.getResources().getConfiguration().getLocales().get(0).getCountry();
        return GDPR_COUNTRIES.contains(country.toUpperCase(Locale.ROOT)) ? Regulation.GDPR : Regulation.NONE;
    }

    private void showDialog(Activity activity, int view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(view == VENDOR_LIST ? "Our partners" : "Your privacy")
                .setMessage(view == VENDOR_LIST
                        ? "Partners: " + String.join(", ", VENDORS)
                        : "We and our partners use your data to show and measure ads.")
                .setPositiveButton("Agree", (dialog, which) -> choose(true, view))
                .setNegativeButton("Disagree", (dialog, which) -> choose(false, view));
        if (view == NOTICE) {
            builder.setNeutralButton("Learn more", (dialog, which) -> {
                fire(l -> l.noticeClickMoreInfo(new NoticeClickMoreInfoEvent()));
                showDialog(activity, PURPOSES);
            });
        } else if (view == PURPOSES) {
            builder.setNeutralButton("Partners", (dialog, which) -> {
                fire(l -> l.preferencesClickViewVendors(new PreferencesClickViewVendorsEvent()));
                showDialog(activity, VENDOR_LIST);
            });
        }
        shown = builder.show();
        if (view == NOTICE) {
            fire(l -> l.showNotice(new ShowNoticeEvent()));
        }
    }

    private void choose(boolean agree, int view) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean(CHOICE_MADE, true);
        for (String id : VENDORS) {
            editor.putBoolean(VENDOR + id, agree);
        }
        editor.apply();
        if (view == NOTICE) {
            // A disagree on the notice fires no click event here, while Didomi has a
            // NoticeClickDisagreeEvent for it.
            if (agree) {
                fire(l -> l.noticeClickAgree(new NoticeClickAgreeEvent()));
            }
        } else if (view == PURPOSES) {
            if (agree) {
                fire(l -> l.preferencesClickAgreeToAll(new PreferencesClickAgreeToAllEvent()));
            } else {
                fire(l -> l.preferencesClickDisagreeToAll(new PreferencesClickDisagreeToAllEvent()));
            }
        } else {
            fire(l -> l.preferencesClickVendorSaveChoices(new PreferencesClickVendorSaveChoicesEvent()));
        }
        fire(l -> l.consentChanged(new ConsentChangedEvent()));
    }

    private void fire(Consumer<EventListener> event) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            event.accept(listener);
        }
    }

    private static void run(DidomiCallable callable) {
        try {
            callable.call();
        } catch (Exception e) {
            Log.e("Didomi", "onReady callback failed", e);
        }
    }
}
