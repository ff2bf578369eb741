/*
 * Store activity with two actions. Remove-ads asks the billing class for a purchase, stores true
 * under "test" in HighScores only when it reports paid, and shows the outcome in storeText either
 * way. Main menu reopens OpenScreen and finishes this screen.
 */
package zenlevel.vacationkingdomtrivia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.vending.billing.PlayBilling;
import com.zenlevel.vacationkingdomtrivia.R;

/**
 * Offers the ad removal. A paid purchase sets the "test" preference that PlayScreen reads as
 * ads removed.
 */
public class StoreScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_store_screen);
    }

    public void onClickRemoveAds(View view) {
        TextView storeText = (TextView) findViewById(R.id.storeText);
        // A false result writes nothing, so a flag stored by an earlier paid purchase stays true.
        if(PlayBilling.purchase(this, "remove_ads")){
            SharedPreferences.Editor editor = getSharedPreferences("HighScores", Context.MODE_PRIVATE).edit();
            editor.putBoolean("test", true);
            editor.commit();
            storeText.setText("Thank you! The ads are removed.");
        }
        else{
            storeText.setText("The purchase did not go through. The ads stay.");
        }
    }

    public void onClickMainMenu(View view) {
        // OpenScreen relabels its buttons on creation, so the best scores shown there are current.
        Intent myIntent = new Intent(this, OpenScreen.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(myIntent);
        finish();
    }
}
