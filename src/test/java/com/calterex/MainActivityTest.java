/*
 * Checks that the manifest's launcher entry is MainActivity, that starting it fills Common.prefs
 * and Common.editor, and that each of its three buttons starts the expected screen.
 */
package com.calterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calterex.Navigation.EmergencyContact;
import com.calterex.Navigation.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher sets the shared preferences and each button opens its screen. */
    @Test
    public void startOpensEachScreen() {
        // Asks the package manager for this package's main launcher activities and takes the first
        // match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity main = AppHost.launch();
        assertNotNull(Common.prefs);
        assertNotNull(Common.editor);

        // AppHost.open asserts the started component, so each line fails if its button opens
        // another screen.
        AppHost.open(main, Profile.class, R.id.AM_profileBtn);
        AppHost.open(main, EmergencyContact.class, R.id.AM_emergencyContactBtn);
        AppHost.open(main, DisplayImage.class, R.id.AM_displayImageBtn);
    }
}
