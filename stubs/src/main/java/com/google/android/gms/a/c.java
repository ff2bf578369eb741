// Stand-in for the analytics service's entry point (an outside service, not rebuilt here): it makes
// trackers that log their hits instead of sending them.
package com.google.android.gms.a;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class c {

    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context);
    }

    /** A tracker for the given tracking id. */
    public l a(String trackingId) {
        return new l(trackingId);
    }

    /** A tracker for the ga_trackingId of the given tracker configuration (res/xml). */
    public l a(int configXml) {
        try (XmlResourceParser parser = context.getResources().getXml(configXml)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    return new l(parser.nextText());
                }
            }
            throw new IllegalArgumentException("no ga_trackingId in tracker configuration");
        } catch (java.io.IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
