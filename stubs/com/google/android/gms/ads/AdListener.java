// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: it only
// lets the app's code run and reaches no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called when a shown interstitial is closed. */
    public void onAdClosed() {
    }
}
