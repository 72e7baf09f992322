// Stand-in for the Google Mobile Ads SDK's RewardItem (ads are not rebuilt). The app ignores the
// item's contents, so it holds none.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
