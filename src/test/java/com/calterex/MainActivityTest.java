package com.calterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calterex.Navigation.EmergencyContact;
import com.calterex.Navigation.Profile;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher sets the shared preferences and each button opens its screen. */
    @Test
    public void startOpensEachScreen() {
        // as the device would: Robolectric creates no providers of the manifest
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calterex.com.squareup.picasso");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(Common.prefs);
        assertNotNull(Common.editor);

        int[] buttons = {R.id.AM_profileBtn, R.id.AM_emergencyContactBtn, R.id.AM_displayImageBtn};
        Class<?>[] screens = {Profile.class, EmergencyContact.class, DisplayImage.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
    }
}
