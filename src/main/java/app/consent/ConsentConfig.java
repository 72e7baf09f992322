/*
 * Holds a consent flag fixed by Builder.build and a count read from the builder. build sets the
 * flag when zzct.a(true) returns true, when the test-device list contains zzcl.a of the
 * application context, or when debugEnabled is set; the constructor reads the counter through
 * Builder.countOf.
 */
package app.consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzct;

import java.util.ArrayList;
import java.util.List;

/**
 * Consent settings created by {@link Builder}.
 */
public class ConsentConfig {
    private final int count;
    private final boolean allowed;

    ConsentConfig(boolean allowed, Builder builder, ConfigExtras extras) {
        this.allowed = allowed;
        this.count = Builder.countOf(builder);
    }

    public int getCount() {
        return count;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public static class Builder {
        private boolean debugEnabled;
        private final List testDeviceIds = new ArrayList();
        private int counter = 0;
        private final Context context;

        public Builder(Context context) {
            // Keeping the application context rather than the passed one means the builder does
            // not hold an activity.
            this.context = context.getApplicationContext();
        }

        public ConsentConfig build() {
            boolean allowed = zzct.a(true)
                    || testDeviceIds.contains(zzcl.a(context))
                    || debugEnabled;
            return new ConsentConfig(allowed, this, null);
        }

        static int countOf(Builder builder) {
            return builder.counter;
        }
    }
}
