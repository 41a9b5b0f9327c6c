/*
 * Shows and edits the user's profile: name, email, phone number and a picture. It initialises the
 * shared Common.prefs and Common.editor that other screens read. On creation it copies the
 * Firebase user's phone number into preferences, then fills the fields from stored values. Save
 * writes the name and email to preferences and passes them, with the phone number, to
 * DBHelper.inserProfile. The edit button opens a square crop editor, whose resulting image URI is
 * shown at once and stored, and onResume reloads it on every return to the screen.
 */
package com.calterex.Navigation;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.calterex.Common;
import com.calterex.DBHelper;
import com.calterex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile extends AppCompatActivity {

    EditText AP_myName, AP_email, AP_myPhoneNumber;
    Button AP_saveBtn;
    CircleImageView AP_userImage;
    ConstraintLayout AMI_amShot;

    Button btnEdit;


    FirebaseAuth mAuth;
    FirebaseUser fu;

    int statusBarHeight = 0;

    /**
     * Scales dp by densityDpi over the 160 dpi baseline and rounds the result; for example, 16 dp
     * at 480 dpi gives 16 × 3 = 48 px.
     */
    public static int convertDpToPixel(float dp) {
        return Math.round(dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    //String
    String myImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        btnEdit = findViewById(R.id.btnEdit);


        //initialise all the views
        AP_userImage = findViewById(R.id.AP_userImage);
        AP_myName = findViewById(R.id.AP_myName);
        AP_email = findViewById(R.id.AP_email);
        AP_myPhoneNumber = findViewById(R.id.AP_myPhoneNumber);
        AP_saveBtn = findViewById(R.id.AP_saveBtn);

        //Setting up toolbar
        Toolbar toolbar = findViewById(R.id.AP_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //getting firebase details
        mAuth = FirebaseAuth.getInstance();
        // A signed-in user is expected here, since getPhoneNumber is called on this object without
        // a check.
        fu = mAuth.getCurrentUser();



        //Intialising shared preferences

        Common.prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The prefs reader and the editor both point at the same private file, and they are stored
        // in static Common fields so other activities write to the same place.
        Common.editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();

        // This overwrites the stored number on every launch; if Firebase returns null, putString
        // removes the key and the read below falls back to "Not set".
        Common.editor.putString("myPhoneNo",fu.getPhoneNumber());
        Common.editor.apply();

        //Getting the String from preferance
        myImage = Common.prefs.getString("myImage","Not set");
        // Each value is shown only when it differs from the "Not set" default, so empty slots keep
        // their hints.
        String myName  = Common.prefs.getString("myName","Not set");
        String myPhoneNo  = Common.prefs.getString("myPhoneNo","Not set");
        String email  = Common.prefs.getString("myEmail","Not set");

        if(!myName.equals("Not set")){
            AP_myName.setText(myName);
        }
        if(!myPhoneNo.equals("Not set")){
            AP_myPhoneNumber.setText(myPhoneNo);
        }
        if(!email.equals("Not set")){
            AP_email.setText(email);
        }


        // The stored value is a URI string saved by the crop flow below; the error drawable stands
        // in while the image loads or if loading fails.
        if(!myImage.equals("Not set")){
            Picasso.get()
                    .load(myImage)
                    .error(R.drawable.ic_error)
                    .placeholder(R.drawable.ic_error)
                    .into(AP_userImage);
        }




        //Clicking on the user image does nothing
        AP_userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        //Clicking on save button
        AP_saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String myName = AP_myName.getText().toString();
                String email = AP_email.getText().toString();


                // Only the name must be non-empty; the email is saved as typed, even when it is
                // blank.
                if(!myName.equals("") && !myName.equals(null)){

                    Common.editor.putString("myName",myName);
                    Common.editor.putString("myEmail",email);
                    Common.editor.apply();

                    //Saving the data on the database
                    DBHelper db = new DBHelper(Profile.this);
                    // myPhoneNo is the value read in onCreate, so it reflects the Firebase number
                    // copied above rather than any edit made in the phone field.
                    db.inserProfile(1,myName,email,myPhoneNo,myPhoneNo,"-","-","-");



                    finish();
                }
                else {
                    Toast.makeText(Profile.this, "Invalid Name", Toast.LENGTH_LONG).show();

                }



            }
        });

        // Opens the cropper with a fixed 1:1 aspect ratio; its result comes back to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Bringing the crop editor
                CropImage.activity()
                        .setAspectRatio(1,1)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(Profile.this);
            }
        });




    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result of crop editor
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before the result code is checked, so the same object serves both
            // the success branch and the error branch.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();



                Log.e("112233","link: "+resultUri);

                 // The cropped image is shown at once, and its URI is also stored so that onResume
                 // and later launches can load it again.
                 Picasso.get()
                        .load(resultUri)
                        .error(R.drawable.img_user)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(AP_userImage);

                //Saving the image link in the preferences
                Common.editor.putString("myImage",String.valueOf(resultUri));
                Common.editor.apply();



            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop failure is only logged and shown as a toast, so the stored image stays
                // unchanged.
                Exception error = result.getError();

                Log.e("112233","error: "+error);

                Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
            }
        }

    }



    @Override
    public void onResume() {
        // Runs after onCreate and again after each return to this screen, including right after
        // the crop result, so the picture always matches the stored URI.
        super.onResume();

        //Getting the String from preferance
        myImage = Common.prefs.getString("myImage","Not set");

        if(!myImage.equals("Not set")){
            Picasso.get()
                    .load(myImage)
                    .error(R.drawable.ic_error)
                    .placeholder(R.drawable.ic_error)
                    .into(AP_userImage);
        }

    }
}
