package com.calterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Reaches the screens as the app joins them: the launcher, then a screen's button. */
public final class AppHost {

    private AppHost() {
    }

    /** The start, as the device starts it. */
    public static MainActivity launch() {
        // as the device would: Robolectric creates no providers of the manifest
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calterex.com.squareup.picasso");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the start's button and opens the screen that it starts, which must be screen. */
    public static <T extends Activity> ActivityController<T> open(MainActivity main, Class<T> screen, int buttonId) {
        main.findViewById(buttonId).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened).setup();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> screen, int buttonId) {
        return open(launch(), screen, buttonId);
    }

    /**
     * Idles the main looper, moving the clock on, until done holds: Picasso decodes on its own
     * threads and hands the result over in a delayed message.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The bitmap that view shows, or null. */
    public static Bitmap shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** A PNG of that size in the app's files folder. */
    public static Uri png(int width, int height) throws IOException {
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getFilesDir());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Runs the cropper that the screen started: picked is what the system's image picker gives it
     * (null for a cancelled pick). Its result goes back to the screen, and is returned.
     */
    public static ShadowActivity crop(Activity screen, Uri picked) {
        ShadowActivity.IntentForResult start = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, start.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, start.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(cropper).receiveResult(pick.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        assertTrue(cropper.isFinishing());
        ShadowActivity result = shadowOf(cropper);
        shadowOf(screen).receiveResult(start.intent, result.getResultCode(), result.getResultIntent());
        return result;
    }
}
