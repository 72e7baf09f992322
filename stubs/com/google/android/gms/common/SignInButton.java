// Stand-in for Google Play services' SignInButton (sign-in is not rebuilt): a plain button that
// says "Sign in".
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {
    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text given in layout attributes is kept, whereas Play services' SignInButton is a
        // FrameLayout that draws its own label.
        if (getText().length() == 0) {
            setText("Sign in");
        }
    }
}
