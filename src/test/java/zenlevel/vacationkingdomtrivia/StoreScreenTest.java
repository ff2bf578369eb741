/*
 * Tests the ad-removal flow end to end. With the billing stub set to unpaid or paid, a purchase
 * from the pause menu's store must store the matching flag and message. Then a fresh game's pause
 * menu must show or hide the ad, and its last choice must offer the store or Close Game.
 */
package zenlevel.vacationkingdomtrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.vending.billing.PlayBilling;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {

    private final AppDriver app = new AppDriver();
    /**
     * The same HighScores file the app writes, so the assertions see the flag that StoreScreen
     * committed.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HighScores", 0);

    private void steps(String... lines) throws IOException {
        for (String line : lines) {
            app.step(line);
        }
    }

    /** Buys from the pause menu's store, then pauses a new game. */
    private void buyAndPauseAgain() throws IOException {
        app.start();
        steps("tap category0", "wait 4", "tap menuButtonImage", "tap Q3", "tap removeAdsButton");
        // The expected message is chosen from the stored flag, so this checks that the text and
        // the flag agree.
        assertEquals(prefs.getBoolean("test", false) ? "Thank you! The ads are removed." : "The purchase did not go through. The ads stay.",
                app.text("storeText"));
        steps("tap mainMenuButton", "tap category0", "wait 4", "tap menuButtonImage");
    }

    @After
    public void unpaid() {
        // The billing stub keeps its answer in a static field, which outlives a single test, so it
        // is reset after each test to keep a paid state from reaching the next.
        PlayBilling.setPaidForTest(false);
    }

    @Test
    public void unpaidPurchaseSaysSoAndKeepsTheAds() throws IOException {
        buyAndPauseAgain();
        assertFalse(prefs.getBoolean("test", false));
        assertEquals("Donate / Remove Ads", app.text("Q3"));
        assertTrue(app.view("adViewLarge").isShown());
    }

    @Test
    public void paidPurchaseRemovesTheAds() throws IOException {
        PlayBilling.setPaidForTest(true);
        buyAndPauseAgain();
        assertTrue(prefs.getBoolean("test", false));
        assertEquals("Close Game", app.text("Q3"));
        assertFalse(app.view("adViewLarge").isShown());
    }
}
