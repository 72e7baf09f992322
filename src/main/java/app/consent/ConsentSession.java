/*
 * Holds an allowed flag, a form id and a ConsentConfig taken from a Builder at build time. The
 * constructor reads the builder's private fields through its static read accessors, so a built
 * session keeps the values the builder had when build was called.
 */
package app.consent;

/**
 * Consent data created by {@link Builder}.
 */
public class ConsentSession {
    private final String formId;
    private final ConsentConfig config;
    private final boolean allowed;

    ConsentSession(Builder builder, SessionMarker marker) {
        this.allowed = Builder.readAllowed(builder);
        this.formId = Builder.readFormId(builder);
        this.config = Builder.readConfig(builder);
    }

    public ConsentConfig getConfig() {
        return config;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public final String getFormId() {
        return formId;
    }

    public static final class Builder {
        private boolean allowed;
        private String formId;
        private ConsentConfig config;

        static ConsentConfig readConfig(Builder builder) {
            return builder.config;
        }

        static String readFormId(Builder builder) {
            return builder.formId;
        }

        static boolean readAllowed(Builder builder) {
            return builder.allowed;
        }

        /**
         * Each call makes a new session from the builder's current fields.
         */
        public ConsentSession build() {
            return new ConsentSession(this, null);
        }
    }
}
