// Stand-in for the analytics tracker (an outside service, not rebuilt here): a hit is logged under
// the tag "Analytics" instead of being sent.
package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

public class l {

    private final String trackingId;
    private String screenName;

    l(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name that later hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", trackingId + " " + screenName + " " + hit);
    }
}
