// Stand-in for the mobile ads view (an outside service, not rebuilt here): loadAd shows a plain
// placeholder with the word Ad, pause() drops it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks for no ad size or ad unit id, both of which the real AdView requires before loading.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void pause() {
        setText("");
        setBackgroundColor(Color.TRANSPARENT);
    }
}
