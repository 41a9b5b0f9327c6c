/*
 * Opens the profile screen through the start screen and checks how it loads and saves the
 * account's phone number, name, email and picture, both in MyPrefsFile and in the DBHelper profile
 * row. The account's phone number comes from a system property that each test clears first, so by
 * default there is none. Picture checks crop real PNGs in native graphics mode and wait for the
 * view to show the result.
 */
package com.calterex.Navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.calterex.AppHost;
import com.calterex.DBHelper;
import com.calterex.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    @Before
    public void signOut() {
        // Clearing the property makes each test start as an account without a phone number unless
        // the test sets one.
        System.clearProperty("firebase.phoneNumber");
    }

    private Profile open() {
        return AppHost.open(Profile.class, R.id.AM_profileBtn).get();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static int shownWidth(Activity activity) {
        Bitmap shown = AppHost.shown(activity.findViewById(R.id.AP_userImage));
        // Returns -1 when nothing is shown, so an idleUntil check on the width keeps polling.
        return shown == null ? -1 : shown.getWidth();
    }

    @Test
    public void openShowsTheAccountAndSavedProfile() throws Exception {
        System.setProperty("firebase.phoneNumber", "+15551234567");
        Uri picture = AppHost.png(30, 30);
        // The Not set email is expected to show as an empty field, while the name and picture show
        // as stored.
        prefs.edit().putString("myName", "Ann").putString("myEmail", "Not set")
                .putString("myImage", picture.toString()).commit();

        Profile profile = open();
        // On open the account number is copied into myPhoneNo as well as into the field.
        assertEquals("+15551234567", prefs.getString("myPhoneNo", null));
        assertEquals("+15551234567", text(profile, R.id.AP_myPhoneNumber));
        assertEquals("Ann", text(profile, R.id.AP_myName));
        assertEquals("", text(profile, R.id.AP_email));
        AppHost.idleUntil(() -> shownWidth(profile) == 30);
    }

    @Test
    public void openWorksForAnAccountWithoutPhoneNumber() {
        Profile profile = open();
        // With no account number the key stays absent and the field is empty.
        assertNull(prefs.getString("myPhoneNo", null));
        assertEquals("", text(profile, R.id.AP_myPhoneNumber));
    }

    @Test
    public void saveStoresNameAndEmailAndCloses() {
        System.setProperty("firebase.phoneNumber", "+15551234567");
        Profile profile = open();
        ((EditText) profile.findViewById(R.id.AP_myName)).setText("Ann");
        ((EditText) profile.findViewById(R.id.AP_email)).setText("ann@mail.com");
        // Saving writes name and email to the preferences and to the profile row, whose phone is
        // the account number, then closes the screen.
        profile.findViewById(R.id.AP_saveBtn).performClick();

        assertEquals("Ann", prefs.getString("myName", null));
        assertEquals("ann@mail.com", prefs.getString("myEmail", null));
        DBHelper db = new DBHelper(profile);
        assertEquals("Ann", db.getNameProfile());
        assertEquals("ann@mail.com", db.getEmailProfile());
        assertEquals("+15551234567", db.getPhoneProfile());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void emptyNameSavesNothing() {
        Profile profile = open();
        ((EditText) profile.findViewById(R.id.AP_email)).setText("ann@mail.com");
        // An empty name with a valid email is refused with a toast: neither key is written, the
        // profile row stays missing and the screen stays open.
        profile.findViewById(R.id.AP_saveBtn).performClick();

        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("myName"));
        assertFalse(prefs.contains("myEmail"));
        assertEquals("Not Found", new DBHelper(profile).getNameProfile());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void editCropsASquarePictureAndSavesIt() throws Exception {
        Profile profile = open();
        // The edit button starts the cropper; a 40 by 20 pick is cropped to a square whose side is
        // the shorter edge, 20, which is saved to myImage and shown.
        profile.findViewById(R.id.btnEdit).performClick();
        ShadowActivity cropper = AppHost.crop(profile, AppHost.png(40, 20));

        assertEquals(Activity.RESULT_OK, cropper.getResultCode());
        Uri cropped = CropImage.getActivityResult(cropper.getResultIntent()).getUri();
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(20, square.getWidth());
        assertEquals(20, square.getHeight());
        assertEquals(cropped.toString(), prefs.getString("myImage", null));
        AppHost.idleUntil(() -> shownWidth(profile) == 20);
    }

    @Test
    public void cropErrorShowsToastAndCancelChangesNothing() throws Exception {
        Profile profile = open();
        // A text file is not an image, so the cropper ends with its error code and the toast shows
        // the error's text.
        File notAnImage = new File(profile.getFilesDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        profile.findViewById(R.id.btnEdit).performClick();
        ShadowActivity cropper = AppHost.crop(profile, Uri.fromFile(notAnImage));
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, cropper.getResultCode());
        assertEquals("" + CropImage.getActivityResult(cropper.getResultIntent()).getError(),
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("myImage"));

        // A cancelled pick returns RESULT_CANCELED and still stores nothing.
        profile.findViewById(R.id.btnEdit).performClick();
        assertEquals(Activity.RESULT_CANCELED, AppHost.crop(profile, null).getResultCode());
        assertFalse(prefs.contains("myImage"));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpConvertsToPixels() {
        // xxhdpi is a density of 3, so 8 dp becomes 8 times 3 = 24 pixels.
        assertEquals(24, Profile.convertDpToPixel(8));
    }
}
