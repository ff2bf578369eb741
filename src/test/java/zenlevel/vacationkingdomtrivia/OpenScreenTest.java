/*
 * Robolectric tests of the title screen through AppDriver. One test stores a best score before
 * start and checks every button label. The other taps each category and, once the get-ready wait
 * is over, checks the question count and that the first question comes from that category's block
 * of the bank.
 */
package zenlevel.vacationkingdomtrivia;

import static org.junit.Assert.assertEquals;

import com.zenlevel.vacationkingdomtrivia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest {

    private final AppDriver app = new AppDriver();

    @Test
    public void showsTheCategoriesWithTheirBestScores() {
        RuntimeEnvironment.getApplication().getSharedPreferences("HighScores", 0).edit().putInt("EPCOTHIGHSCORE", 42).commit();
        app.start();
        String[] names = {"All", "Magic Kingdom", "Epcot", "Hollywood Studios", "Animal Kingdom", "Resorts"};
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i] + " - Best: " + (i == 2 ? 42 : 0), app.text("category" + i));
        }
    }

    /** The bank lists its parks' questions in blocks of ten, in category order. */
    @Test
    public void eachCategoryPlaysItsOwnQuestions() throws IOException {
        for (int category = 0; category < 6; category++) {
            app.start();
            app.step("tap category" + category);
            // Four seconds carry the screen past the get-ready phase to the first question.
            app.step("wait 4");
            assertEquals(category == 0 ? "1/20" : "1/10", app.text("questionNumbText"));
            int question = Arrays.asList(app.current.getResources().getStringArray(R.array.questions)).indexOf(app.text("questiontext"));
            // For category 0 both sides equal question / 10, so any question passes and only the
            // 1/20 count is checked there. For park category c, the index must lie between 10(c-1)
            // and 10c-1; Epcot (2) needs 10 to 19.
            assertEquals(category == 0 ? question / 10 : category - 1, question / 10);
        }
    }
}
