/*
 * Opens the image screen through the start screen's button and checks what it shows and what it
 * stores under the myImage key of the MyPrefsFile preferences. Native graphics mode lets real PNGs
 * be decoded. Each picture check waits through AppHost.idleUntil because the picture arrives
 * asynchronously.
 */
package com.calterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayImageTest {

    /**
     * Same preferences file the start screen puts in Common, so values put here before opening are
     * what the screen reads.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    private static DisplayImage open() {
        return AppHost.open(DisplayImage.class, R.id.AM_displayImageBtn).get();
    }

    private static Bitmap shown(DisplayImage screen) {
        return AppHost.shown(screen.findViewById(R.id.DI_image));
    }

    /**
     * Checks for null first because nothing is shown until the load finishes.
     */
    private static boolean showsWidth(DisplayImage screen, int width) {
        return shown(screen) != null && shown(screen).getWidth() == width;
    }

    @Test
    public void showsTheSavedPictureAndTogglesTheToolbar() throws Exception {
        // commit, not apply, so the value is written before the screen reads it.
        prefs.edit().putString("myImage", AppHost.png(30, 30).toString()).commit();
        DisplayImage screen = open();
        AppHost.idleUntil(() -> showsWidth(screen, 30));

        // Each tap on the layout flips the action bar: hidden after the first tap, shown again
        // after the second.
        View layout = screen.findViewById(R.id.DI_constraintLayout);
        layout.performClick();
        assertFalse(screen.getSupportActionBar().isShowing());
        layout.performClick();
        assertTrue(screen.getSupportActionBar().isShowing());

        Toolbar toolbar = screen.findViewById(R.id.DI_toolbar);
        // Clicks every image button in the toolbar, its navigation button among them; the screen
        // must then be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAPictureShowsTheErrorArt() throws Exception {
        DisplayImage screen = open();
        // ic_error is solid red
        AppHost.idleUntil(() -> shown(screen) != null && shown(screen).getPixel(0, 0) == 0xffd32f2f);
    }

    @Test
    public void menuReplacesThePicture() throws Exception {
        DisplayImage screen = open();
        Toolbar toolbar = screen.findViewById(R.id.DI_toolbar);
        // The menu item starts the cropper; a 40 by 20 pick comes back 20 wide, its Uri is stored,
        // and a newly opened screen loads it again.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.nav_addImageBtn, 0));
        ShadowActivity cropper = AppHost.crop(screen, AppHost.png(40, 20));

        Uri cropped = CropImage.getActivityResult(cropper.getResultIntent()).getUri();
        assertEquals(cropped.toString(), prefs.getString("myImage", null));
        AppHost.idleUntil(() -> showsWidth(screen, 20));
        DisplayImage again = open();
        AppHost.idleUntil(() -> showsWidth(again, 20));
    }

    @Test
    public void cropErrorShowsToastAndSavesNothing() throws Exception {
        DisplayImage screen = open();
        assertTrue(((Toolbar) screen.findViewById(R.id.DI_toolbar)).getMenu().performIdentifierAction(R.id.nav_addImageBtn, 0));
        // A file that does not exist makes the cropper fail: the toast shows the error's text and
        // myImage is never written.
        ShadowActivity cropper = AppHost.crop(screen, Uri.fromFile(new File(screen.getFilesDir(), "missing.png")));

        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, cropper.getResultCode());
        assertEquals("" + CropImage.getActivityResult(cropper.getResultIntent()).getError(), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("myImage"));
    }
}
