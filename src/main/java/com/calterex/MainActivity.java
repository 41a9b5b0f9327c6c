package com.calterex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calterex.Navigation.EmergencyContact;
import com.calterex.Navigation.Profile;

/**
 * The start: sets Common.prefs and Common.editor from the "MyPrefsFile" preferences, which
 * EmergencyContact and DisplayImage read without setting, and opens each screen from its button.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Intialising shared preferences
        Common.prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Common.editor = Common.prefs.edit();

        open(R.id.AM_profileBtn, Profile.class);
        open(R.id.AM_emergencyContactBtn, EmergencyContact.class);
        open(R.id.AM_displayImageBtn, DisplayImage.class);
    }

    // A click on the button opens the screen
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
