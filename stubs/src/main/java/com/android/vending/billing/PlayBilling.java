// Stand-in for Google Play billing (an outside service, not rebuilt here): no purchase goes through,
// so it answers unpaid; only a test's own call to setPaidForTest makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;

public class PlayBilling {

    private static boolean paid = false;

    /** Buys the product; true when it is paid for. */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }

    public static void setPaidForTest(boolean answer) {
        paid = answer;
    }
}
