// Stand-in for Google Play services' GoogleApiClient (sign-in is not rebuilt), with the
// members the app calls. The player is not signed in: connect() reports onConnectionFailed
// with a result that has no resolution, unless a test has called setSignInAllowed(true).
// Callbacks are delivered on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    /**
     * Static and read when the posted attempt runs, not when connect() is called; it stays set for
     * later tests until cleared.
     */
    private static boolean signInAllowed = false;

    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected = false;

    /** Test hook: lets connect() succeed as if the player had signed in. */
    public static void setSignInAllowed(boolean allowed) {
        signInAllowed = allowed;
    }

    private GoogleApiClient(Builder builder) {
        this.callbacks = builder.callbacks;
        this.failedListener = builder.failedListener;
    }

    /** Connects. */
    public void connect() {
        // Each call posts a separate attempt; while sign-in is refused, every pending attempt
        // reports a failure, and onConnectionSuspended is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                return;
            }
            if (signInAllowed) {
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            } else if (failedListener != null) {
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            }
        });
    }

    /** Disconnects. */
    public void disconnect() {
        // Only clears the flag: nothing is reported, and an attempt that is already posted can
        // still connect afterwards.
        connected = false;
    }

    /** Whether the client is connected. */
    public boolean isConnected() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        /** Adds an API; the stand-in serves only Games. */
        public Builder addApi(Object api) {
            return this;
        }

        /** Sets the connection callbacks. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Sets the connection failure listener. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        /** Adds a scope; the stand-in has no scopes to check. */
        public Builder addScope(Object scope) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
