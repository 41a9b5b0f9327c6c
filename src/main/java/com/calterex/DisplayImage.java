/*
 * Shows a full-screen image whose address is kept under the key myImage in Common's preferences,
 * and loads it with Picasso using a placeholder and an error drawable. The toolbar's back arrow
 * closes the screen, and a tap on the layout toggles the action bar. The add-image menu item
 * starts a square cropper. When the cropper returns, onActivityResult shows the cropped file and
 * writes its URI under myImage through Common.editor, so the next opening loads the new image.
 */
package com.calterex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class DisplayImage extends AppCompatActivity {
    ConstraintLayout DI_constraintLayout;
    ImageView DI_image;

    //--- onCreate ---//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display_image);
        DI_image = findViewById(R.id.DI_image);
        DI_constraintLayout = findViewById(R.id.DI_constraintLayout);

        // Falls back to the text Not set when no image has been stored, and that text is then
        // passed to Picasso as the path.
        String imageUrl = Common.prefs.getString("myImage", "Not set");

        /// action bar ///
        Toolbar mToolbar = findViewById(R.id.DI_toolbar);
        setSupportActionBar(mToolbar);

        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false); //hide app title

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayImage.this.finish();
            }
        });
        ///-----------///

        Picasso.get()
                .load(imageUrl)
                .error(R.drawable.ic_error)
                .placeholder(R.mipmap.ic_launcher)
                .into(DI_image);


        /// show or hide action bar by click on screen ///
        DI_constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar.isShowing()){
                    actionBar.hide();
                }else{
                    actionBar.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check if the request code is the one used by the image cropper
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // A cancelled crop returns neither RESULT_OK nor the error code, so the shown image
            // and the stored URI stay unchanged.
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                Log.e("112233", "link: " + resultUri);

                Picasso.get()
                        .load(resultUri)
                        .error(R.drawable.ic_error)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(DI_image);

                // Replaces the stored image address so that onCreate loads the cropped file next
                // time. apply saves the change in the background.
                Common.editor.putString("myImage", String.valueOf(resultUri));
                Common.editor.apply();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();

                Log.e("112233", "error: " + error);
                Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case R.id.nav_addImageBtn:
                // The 1:1 ratio keeps the crop square. start(this) sends the result back to this
                // activity's onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity()
                        .setAspectRatio(1, 1)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // true marks the add-image item as handled. Every other item was passed to the superclass
        // above.
        return true;
    }
}
