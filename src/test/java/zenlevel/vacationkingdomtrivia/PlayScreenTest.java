/*
 * Robolectric tests that play PlayScreen through AppDriver commands and check what it shows:
 * question counts, choice colours, score, timer image, saved best scores, the analytics log, the
 * pause menu and key handling. Time moves only through wait commands, so each test spells out the
 * seconds between taps. rightChoice finds the correct button by looking up the shown question in
 * the resource bank.
 */
package zenlevel.vacationkingdomtrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevel.vacationkingdomtrivia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {

    /**
     * ARGB values compared with getCurrentTextColor: red marks a wrong choice, green the right
     * one, and a slightly different red marks a timeout.
     */
    static final int RED = 0xFFFF0000, GREEN = 0xFF01DF01, TIMEOUT_RED = 0xFFFF0200;

    private final AppDriver app = new AppDriver();

    private int color(String id) {
        return ((TextView) app.view(id)).getCurrentTextColor();
    }

    /** From the title screen into the first question of the category. */
    private void play(int category) throws IOException {
        app.start();
        app.step("tap category" + category);
        app.step("wait 4");
    }

    private String rightChoice() {
        Resources res = app.current.getResources();
        // Relies on each question text being unique in the bank. A duplicate resolves to its first
        // entry, and a text not found gives -1, which makes the answers lookup throw.
        int question = Arrays.asList(res.getStringArray(R.array.questions)).indexOf(app.text("questiontext"));
        String answer = res.getStringArray(R.array.answers)[question];
        // The loop has no bound; if no choice matches, the lookup reaches a Q id that does not
        // exist and text throws, which ends it.
        for (int i = 0; ; i++) {
            if (app.text("Q" + i).equals(answer)) {
                return "Q" + i;
            }
        }
    }

    @Test
    public void opensWithTheAdLoadedAndHidden() throws IOException {
        app.start();
        app.step("tap category0");
        assertEquals("1/20", app.text("questionNumbText"));
        assertTrue(app.view("getReadyImage").isShown());
        // The AdView stub sets "Ad" on load, so this text shows the ad was loaded even though the
        // view is GONE.
        assertEquals("Ad", app.text("adViewLarge"));
        assertEquals(View.GONE, app.view("adViewLarge").getVisibility());
    }

    @Test
    public void sendsItsScreenView() throws IOException {
        app.start();
        app.step("tap category0");
        // The stub tracker logs "trackingId screenName hit", so this pins the tracking id, the
        // screen name and the screen-view hit type.
        assertEquals("UA-29320445-6 PlayScreen {&t=screenview}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    @Test
    public void configKeepsOneTrackerPerType() {
        // Robolectric creates the manifest's application class, so this cast requires Config to be
        // that class.
        Config config = (Config) RuntimeEnvironment.getApplication();
        for (TrackerType type : TrackerType.values()) {
            assertSame(config.getTracker(type), config.getTracker(type));
        }
        assertNotSame(config.getTracker(TrackerType.GLOBAL_TRACKER), config.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }

    /** Each question is answered right, a little later each time. */
    @Test
    public void roundOfAllScoresTheRightAnswersAndSavesTheBest() throws IOException {
        play(0);
        Set<String> asked = new HashSet<>();
        int expected = 0;
        for (int n = 1; n <= 20; n++) {
            assertEquals(n + "/20", app.text("questionNumbText"));
            assertTrue(asked.add(app.text("questiontext")));
            // Delays run 1 to 12, then 0 to 7. Up to 2 seconds late scores 10, and later answers
            // score 12 minus the delay, at least 1: 5 late gives 7, 12 late gives 1. The whole
            // round expects 131.
            int late = n % 13;
            app.step("wait " + late);
            String right = rightChoice();
            app.step("tap " + right);
            expected += late <= 2 ? 10 : Math.max(1, 12 - late);
            for (int i = 0; i < 4; i++) {
                assertEquals(("Q" + i).equals(right) ? GREEN : RED, color("Q" + i));
            }
            // Three seconds lead to the next question; after the last answer, one second is enough
            // to reach the score screen.
            app.step("wait " + (n < 20 ? 3 : 1));
        }
        assertEquals("Final Score : " + expected, app.text("questiontext"));
        assertEquals("New Game", app.text("Q0"));
        // On the score screen, Q1 leads back to the title, whose All label then shows the saved
        // best.
        app.step("tap Q1");
        assertEquals("All - Best: " + expected, app.text("category0"));
    }

    /** Wrong answers and timeouts in turn score nothing, and a lower score keeps the best. */
    @Test
    public void parkRoundOfWrongAnswersAndTimeouts() throws IOException {
        // A stored best of 5 must survive a round that scores 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("HighScores", 0).edit().putInt("MKHIGHSCORE", 5).commit();
        play(1);
        Resources res = app.current.getResources();
        // Magic Kingdom, category 1, is the first block of ten questions.
        List<String> park = Arrays.asList(res.getStringArray(R.array.questions)).subList(0, 10);
        Set<String> asked = new HashSet<>();
        for (int n = 1; n <= 10; n++) {
            assertEquals(n + "/10", app.text("questionNumbText"));
            assertTrue(park.contains(app.text("questiontext")) && asked.add(app.text("questiontext")));
            if (n % 2 == 1) {
                // Taps Q1 when Q0 is right, otherwise Q0, so the tap is always wrong and all four
                // choices turn red, none green.
                app.step("tap " + (rightChoice().equals("Q0") ? "Q1" : "Q0"));
                for (int i = 0; i < 4; i++) {
                    assertEquals(RED, color("Q" + i));
                }
                app.step("wait " + (n < 10 ? 3 : 1));
            } else {
                // Twelve idle seconds time the question out.
                app.step("wait 12");
                for (int i = 0; i < 4; i++) {
                    assertEquals(TIMEOUT_RED, color("Q" + i));
                }
                // Drawables are compared by constant state because each getDrawable call returns a
                // new instance.
                assertSame(res.getDrawable(R.drawable.timer0, null).getConstantState(),
                        ((ImageView) app.view("timerImage")).getDrawable().getConstantState());
                // After a timeout, the next question comes one second later than after an answer:
                // four seconds instead of three, or two instead of one at the end.
                app.step("wait " + (n < 10 ? 4 : 2));
            }
            assertEquals("0", app.text("scoreText"));
        }
        assertEquals("Final Score : 0", app.text("questiontext"));
        assertEquals(5, app.current.getSharedPreferences("HighScores", 0).getInt("MKHIGHSCORE", 0));
    }

    @Test
    public void pauseHidesTheGameAndResumeBringsItBack() throws IOException {
        play(0);
        String right = rightChoice();
        String answer = app.text(right);
        app.step("tap " + right);
        app.step("tap menuButtonImage");
        assertTrue(app.view("gameTitleImage").isShown() && app.view("adViewLarge").isShown());
        for (String figure : new String[]{"menuButtonImage", "scoreText", "questionNumbText", "timerImage", "timerScoreText", "questiontext"}) {
            assertFalse(figure, app.view(figure).isShown());
        }
        // While paused, the four choice buttons become the menu: resume, restart, main menu and
        // store.
        assertEquals("Resume Restart Main Menu Donate / Remove Ads", app.text("Q0") + " " + app.text("Q1") + " " + app.text("Q2") + " " + app.text("Q3"));
        // Five paused seconds change nothing; the first question is still up.
        app.step("wait 5");
        assertEquals("1/20", app.text("questionNumbText"));
        app.step("tap Q0");
        assertEquals(answer, app.text(right));
        assertEquals(RED, color(right));
        assertTrue(app.view("questiontext").isShown() && !app.view("adViewLarge").isShown());
        app.step("wait 1");
        assertEquals("2/20 9", app.text("questionNumbText") + " " + app.text("scoreText"));
    }

    @Test
    public void menuKeyPausesAndBackResumesOnlyAStartedGame() throws IOException {
        app.start();
        app.step("tap category0");
        // Back and menu before the get-ready wait is over open nothing. After the wait, menu
        // pauses and back resumes.
        app.step("key back");
        app.step("key menu");
        app.step("wait 4");
        app.step("key menu");
        assertEquals("Resume", app.text("Q0"));
        app.step("key back");
        assertTrue(app.view("questiontext").isShown());
        // Back during play leaves the activity open.
        app.step("key back");
        assertTrue(app.current instanceof PlayScreen && !app.current.isFinishing());
    }

    @Test
    public void pauseAndScoreScreenMenusOpenTheirScreens() throws IOException {
        // Each case lists how to reach a menu (the pause button, or 200 idle seconds, which run
        // the round out to its score screen), the choice to tap, and the screen expected.
        String[][] cases = {{"tap menuButtonImage", "Q1", "PlayScreen"}, {"tap menuButtonImage", "Q2", "OpenScreen"},
                {"tap menuButtonImage", "Q3", "StoreScreen"}, {"wait 200", "Q0", "PlayScreen"}, {"wait 200", "Q2", "StoreScreen"}};
        for (String[] menu : cases) {
            play(3);
            app.step(menu[0]);
            app.step("tap " + menu[1]);
            assertEquals(menu[2], app.current.getClass().getSimpleName());
            // The new screen's intent must carry category 3, or no extra at all, since 3 is also
            // the default here.
            assertEquals(3, app.current.getIntent().getIntExtra("air.disneyquizfree.CATINT", 3));
        }
    }
}
