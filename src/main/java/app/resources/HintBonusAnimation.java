/*
 * Shows a "+amount" popup over a button that floats upward and fades out. show first moves the
 * popup layout to the button's position with layout margins, then builds a fresh animation set
 * whose upward travel equals that vertical offset, sets the text and starts the set. The listener
 * makes the popup visible and brings it to front when the animation starts, then hides it and
 * refreshes the hints text through GameProgress when it ends. The alpha animation is created once
 * in the constructor and shared by every set, while the translate animation and the set are
 * rebuilt on each show.
 */
package app.resources;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HintBonusAnimation {
    private AnimationSet fadeAnimation;
    private TranslateAnimation translateAnimation;
    private LinearLayout popupLayout;
    private TextView bonusText;
    private Activity activity;
    private Animation alphaAnimation;

    /**
     * rootView must contain both ids, or setTextSize throws NullPointerException. The scaled size
     * is in pixels.
     */
    public HintBonusAnimation(int bonusTextId, int popupLayoutId, View rootView, Activity activity) {
        this.activity = activity;
        // Alpha runs from 1 to 0 with an accelerating interpolator, so the fade is slow at first
        // and fastest near the end.
        this.alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        this.alphaAnimation.setInterpolator(new AccelerateInterpolator());
        this.bonusText = rootView.findViewById(bonusTextId);
        this.popupLayout = rootView.findViewById(popupLayoutId);
        this.bonusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_animText));
    }

    /**
     * y is the button's offset from the parent's top, so translating by -y carries the popup from
     * the button up to the parent's top edge; for example, parent at screen y 100 and button at
     * 900 give y = 800.
     */
    private void buildAnimation(int y) {
        this.fadeAnimation = new AnimationSet(true);
        this.fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                HintBonusAnimation.this.popupLayout.setVisibility(View.GONE);
                GameProgress.getInstance().refreshHintsText(HintBonusAnimation.this.activity);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                HintBonusAnimation.this.popupLayout.setVisibility(View.VISIBLE);
                HintBonusAnimation.this.popupLayout.bringToFront();
            }
        });
        this.translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-y));
        // Without fill-after the view returns to its laid-out position when the animation ends,
        // which does not show because onAnimationEnd has already hidden it.
        this.translateAnimation.setFillAfter(false);
        this.fadeAnimation.addAnimation(this.translateAnimation);
        this.fadeAnimation.addAnimation(this.alphaAnimation);
        // Both animations last 2000 ms, so the rise and the fade finish together.
        this.alphaAnimation.setDuration(2000);
        this.translateAnimation.setDuration(2000);
    }

    private int positionAboveButton(Button button, FrameLayout parentLayout) {
        // One two-element array serves both lookups, so the parent's y is copied out before the
        // button's location overwrites it.
        int[] location = new int[2];
        parentLayout.getLocationOnScreen(location);
        int parentLayoutY = location[1];
        button.getLocationOnScreen(location);
        int buttonX = location[0];
        int buttonY = location[1];
        // The cast requires the popup's layout params to be FrameLayout params, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.popupLayout.getLayoutParams();
        int y = buttonY - parentLayoutY;
        layoutParams.setMargins(buttonX, y, 0, 0);
        // Changing margins alone does not move the view; requestLayout makes the new margins take
        // effect.
        this.popupLayout.requestLayout();
        return y;
    }

    public void show(int amount, Button button, FrameLayout parentLayout) {
        // Positioning has to run before building, because its returned offset sets the translate
        // distance.
        buildAnimation(positionAboveButton(button, parentLayout));
        this.bonusText.setText("+" + amount);
        this.popupLayout.startAnimation(this.fadeAnimation);
    }
}
