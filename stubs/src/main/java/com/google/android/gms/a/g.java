// Stand-in for the analytics service's screen-view hit builder (an outside service, not rebuilt here).
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class g {

    /** Builds a screen-view hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("&t", "screenview");
        return hit;
    }
}
