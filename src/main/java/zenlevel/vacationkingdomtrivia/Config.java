/*
 * Keeps an application-wide cache that builds one l per TrackerType on first request and returns
 * that same instance afterwards; getTracker is synchronized so two first requests for one type
 * cannot both build one.
 */
package zenlevel.vacationkingdomtrivia;

import android.app.Application;

import com.zenlevel.vacationkingdomtrivia.R;
import com.google.android.gms.a.c;
import com.google.android.gms.a.l;

import java.util.HashMap;

public class Config extends Application  {


    // one tracker per tracker type, created on first request
    HashMap<TrackerType, l > trackers = new HashMap<TrackerType, l>();

    synchronized l getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            c analytics = c.a(this);
            l t;
            if(trackerId== TrackerType.APP_TRACKER) {
                t = analytics.a("UA-29320445-6");
            }else if(trackerId==TrackerType.GLOBAL_TRACKER){
                t = analytics.a(R.xml.global_tracker);
            }else{
                // Every other type, null included, is built from the ecommerce_tracker resource.
                t = analytics.a(R.xml.ecommerce_tracker);
            }
            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }



}
