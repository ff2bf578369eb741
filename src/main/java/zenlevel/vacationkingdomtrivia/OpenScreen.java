/*
 * Title activity. On every creation it copies the question, answer, choice and park string arrays
 * from resources into the HighScores preferences, then labels each category button with the best
 * score stored under that category's key. Tapping a category starts PlayScreen with the category
 * number as an int extra and finishes this screen, so it is rebuilt, with fresh labels, whenever
 * another screen opens it again.
 */
package zenlevel.vacationkingdomtrivia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zenlevel.vacationkingdomtrivia.R;

/**
 * Title screen. Stores the bundled question bank where PlayScreen reads it, shows each category's
 * best score and starts PlayScreen with the tapped category.
 */
public class OpenScreen extends Activity {

    // 0-All, 1-MK, 2-Epcot, 3-HS, 4-AK, 5-Resorts, as PlayScreen's category
    private static final int[] CATEGORY_BUTTONS = {R.id.category0, R.id.category1, R.id.category2,
            R.id.category3, R.id.category4, R.id.category5};
    /**
     * Index i matches CATEGORY_BUTTONS[i]; a key never written reads as 0 in onCreate.
     */
    private static final String[] HIGH_SCORE_KEYS = {"ALLHIGHSCORE", "MKHIGHSCORE", "EPCOTHIGHSCORE",
            "HSHIGHSCORE", "AKHIGHSCORE", "RESORTHIGHSCORE"};
    /**
     * One entry per item of R.array.parks, in that array's order; the array needs at least five
     * items, or the copy loop throws.
     */
    private static final String[] PARK_KEYS = {"MK", "EPCOT", "HS", "AK", "RESORT"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SharedPreferences prefs = getSharedPreferences("HighScores", Context.MODE_PRIVATE);

        // PlayScreen's format: entries joined by '|', the three wrong answers of each by '^'
        Resources res = getResources();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("questions", TextUtils.join("|", res.getStringArray(R.array.questions)));
        editor.putString("answers", TextUtils.join("|", res.getStringArray(R.array.answers)));
        editor.putString("choices", TextUtils.join("|", res.getStringArray(R.array.choices)));
        String[] parks = res.getStringArray(R.array.parks);
        for(int i = 0; i < PARK_KEYS.length; i++){
            editor.putString(PARK_KEYS[i], parks[i]);
        }
        // commit writes synchronously, so the bank is stored before any category tap can start
        // PlayScreen.
        editor.commit();

        setContentView(R.layout.activity_open_screen);

        for(int i = 0; i < CATEGORY_BUTTONS.length; i++){
            Button categoryButton = (Button) findViewById(CATEGORY_BUTTONS[i]);
            // Appends to the layout's label; for example, Epcot with 42 stored becomes "Epcot -
            // Best: 42". It never doubles because setContentView inflates a new button each time.
            categoryButton.setText(categoryButton.getText() + " - Best: " + prefs.getInt(HIGH_SCORE_KEYS[i], 0));
        }
    }

    /**
     * Each category button carries its category number as its tag.
     */
    public void onClickCategory(View view) {
        Intent myIntent = new Intent(this, PlayScreen.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The tag must be a String holding a number; a missing or non-numeric tag throws here.
        myIntent.putExtra("air.disneyquizfree.CATINT", Integer.parseInt((String) view.getTag()));
        startActivity(myIntent);
        finish();
    }
}
