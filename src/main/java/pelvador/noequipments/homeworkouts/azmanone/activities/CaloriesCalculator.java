/*
 * Estimates calories burned from a body weight and a workout time that the user types, and also
 * shows a banner ad. onCreate binds the views and initializes the Appnext SDK. It then asks the
 * banner for its eCPM and loads an ad once that value arrives. Finally it wires the calculate
 * button to parse both fields and write the result into the calories text view.
 */
package pelvador.noequipments.homeworkouts.azmanone.activities;

import pelvador.noequipments.homeworkouts.azmanone.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnECPMLoaded;

public class CaloriesCalculator extends AppCompatActivity {
    /**
     * Both inputs are read afresh as whole numbers on every click, and nothing is cached between
     * clicks.
     */
    private EditText weight, time;
    Button calculate;
    private TextView calories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calories_calculator);

        weight = findViewById(R.id.weight);
        time = findViewById(R.id.workout_time);
        calories = findViewById(R.id.calories);
        calculate = findViewById(R.id.calculate);


        // Initialize the Appnext SDK with a reference to your App Context
        Appnext.init(getApplicationContext());
        // Declared final so the anonymous eCPM callback can call loadAd on it.
        final BannerView bannerView = findViewById(R.id.banner);

        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        // The ad load waits until the eCPM lookup answers, and when the error callback fires no ad
        // is loaded at all.
        bannerView.getECPM(bannerAdRequest, new OnECPMLoaded() {
            @Override
            public void ecpm(ECPM ecpm) {
                double value = ecpm.getEcpm();

                if (value >= 0.01) {
                    bannerView.loadAd(new BannerAdRequest());
                } else {
                    bannerView.loadAd(new BannerAdRequest());
                }
            }

            @Override
            public void error(String error) {

            }
        });


        calculate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try {
                    // Integer.valueOf throws NumberFormatException for empty or non-numeric text,
                    // which lands in the catch and shows the toast. If either value is zero or
                    // negative nothing happens and the previous result stays on screen.
                    if (Integer.valueOf(weight.getText().toString()) > 0 && Integer.valueOf(time.getText().toString()) > 0) {
                        // Weight times 12.5 times minutes times 0.01, computed as a double so the
                        // product cannot overflow an int. For 70 and 30: 70 × 12.5 = 875, × 30 =
                        // 26250, × 0.01 = 262.5.
                        double ans = Integer.parseInt(weight.getText().toString()) * 12.5 * Integer.parseInt(time.getText().toString()) * 0.01d;
                        calories.setText("" + ans);
                    }
                } catch (Exception e) {
                    Toast.makeText(CaloriesCalculator.this, "Fill all fields", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


}
