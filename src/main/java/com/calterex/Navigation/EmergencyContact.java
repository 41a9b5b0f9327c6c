/*
 * Lets the user keep up to four emergency phone numbers, typed by hand or picked from the device
 * contacts, and stores them in shared preferences. Each slot N from 1 to 4 ties together an
 * EditText, a picker icon, a clear icon, the request code PICK_CONTACTN and the preference key
 * emergencyContactN. On creation the stored numbers are read back into the fields. Save runs
 * check() and then writes only the non-empty fields. A contact picked through onActivityResult is
 * written to preferences straight away, without waiting for Save. Common.prefs and Common.editor
 * must already be initialised before this activity starts, as Profile's onCreate does.
 */
package com.calterex.Navigation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.calterex.Common;
import com.calterex.R;

public class EmergencyContact extends AppCompatActivity {


    /**
     * The four entry fields, indexed by slot; slot N is read and written under the preference key
     * emergencyContactN.
     */
    EditText AEC_phoneNumber1,AEC_phoneNumber2,AEC_phoneNumber3,AEC_phoneNumber4;
    ImageView AEC_phoneContact1,AEC_phoneContact2,AEC_phoneContact3,AEC_phoneContact4;
    ImageView AEC_cancel1,AEC_cancel2,AEC_cancel3,AEC_cancel4;
    Button AEC_saveBtn;
    /**
     * Supplies the default country code that onActivityResult puts in front of picked numbers that
     * carry no leading plus sign.
     */
    CountryCodePicker ccp;
    // request codes for the contact picker
    static final int PICK_CONTACT1 = 1;
    /**
     * Each code routes a picker result back to its own field in onActivityResult, so the four
     * values must stay distinct from each other.
     */
    static final int PICK_CONTACT2 = 2;
    static final int PICK_CONTACT3 = 3;
    static final int PICK_CONTACT4 = 4;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);

        //Initialise the phone number fields
        AEC_phoneNumber1 = findViewById(R.id.AEC_phoneNumber1);
        AEC_phoneNumber2 = findViewById(R.id.AEC_phoneNumber2);
        AEC_phoneNumber3 = findViewById(R.id.AEC_phoneNumber3);
        AEC_phoneNumber4 = findViewById(R.id.AEC_phoneNumber4);

        //Initialise the contact picker buttons
        AEC_phoneContact1 = findViewById(R.id.AEC_phoneContact1);
        AEC_phoneContact2 = findViewById(R.id.AEC_phoneContact2);
        AEC_phoneContact3 = findViewById(R.id.AEC_phoneContact3);
        AEC_phoneContact4 = findViewById(R.id.AEC_phoneContact4);

        AEC_cancel1 = findViewById(R.id.AEC_cancel1);
        AEC_cancel2 = findViewById(R.id.AEC_cancel2);
        AEC_cancel3 = findViewById(R.id.AEC_cancel3);
        AEC_cancel4 = findViewById(R.id.AEC_cancel4);

        ccp = findViewById(R.id.ccp);

        AEC_saveBtn = findViewById(R.id.AEC_saveBtn);


        // The watcher inserts separators as the user types, and those characters count toward the
        // ten-character minimum in check().
        AEC_phoneNumber1.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        AEC_phoneNumber2.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        AEC_phoneNumber3.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        AEC_phoneNumber4.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        //Setting up toolbar
        Toolbar toolbar = findViewById(R.id.AEC_toolbar);
        setSupportActionBar(toolbar);
        // The support action bar is non-null here only because setSupportActionBar was called on
        // the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Reading saved contacts from shared preferences
        String contact1 = Common.prefs.getString("emergencyContact1","Not set");
        String contact2 = Common.prefs.getString("emergencyContact2","Not set");
        String contact3 = Common.prefs.getString("emergencyContact3","Not set");
        String contact4 = Common.prefs.getString("emergencyContact4","Not set");


        // A field is filled only when a real number is stored, so unset slots keep their layout
        // hint visible.
        if(!contact1.equals("Not set")){
            AEC_phoneNumber1.setText(contact1);
        }
        if(!contact2.equals("Not set")){
            AEC_phoneNumber2.setText(contact2);
        }
        if(!contact3.equals("Not set")){
            AEC_phoneNumber3.setText(contact3);
        }
        if(!contact4.equals("Not set")){
            AEC_phoneNumber4.setText(contact4);
        }




        // Each picker icon follows the same steps and differs only in the request code it passes,
        // which selects the target field.
        AEC_phoneContact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check permmision available or not
                    if (ContextCompat.checkSelfPermission(EmergencyContact.this.getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        // When the permission is missing, this tap only asks for it under request
                        // code 101 and does not open the picker.
                        ActivityCompat.requestPermissions(EmergencyContact.this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
                    } else {
                        // ACTION_PICK on the contacts URI returns the chosen contact's URI to
                        // onActivityResult under PICK_CONTACT1.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT1);
                    }

                } catch (Exception e) {
                    // Any failure is printed, shown to the user as a short toast, and logged, so
                    // the tap ends without leaving the screen.
                    e.printStackTrace();
                    Toast.makeText(EmergencyContact.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("112233",""+e.getMessage());              }

            }
        });

        // Same flow as slot 1, returning the pick under PICK_CONTACT2.
        AEC_phoneContact2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check permmision available or not
                    if (ContextCompat.checkSelfPermission(EmergencyContact.this.getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EmergencyContact.this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EmergencyContact.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("112233",""+e.getMessage());                   }

            }
        });

        // Same flow as slot 1, returning the pick under PICK_CONTACT3.
        AEC_phoneContact3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // check permmision available or not
                    if (ContextCompat.checkSelfPermission(EmergencyContact.this.getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EmergencyContact.this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT3);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EmergencyContact.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("112233",""+e.getMessage());              }

            }
        });

        // Same flow as slot 1, returning the pick under PICK_CONTACT4.
        AEC_phoneContact4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // check permmision available or not
                    if (ContextCompat.checkSelfPermission(EmergencyContact.this.getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(EmergencyContact.this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, PICK_CONTACT4);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EmergencyContact.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("112233",""+e.getMessage());           }
            }
        });


        //Saving the number
        AEC_saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() marks every invalid field before it returns, so nothing is written
                // unless all filled fields pass and at least one is filled.
                if (check()){

                    String p1 = AEC_phoneNumber1.getText().toString();
                    String p2 = AEC_phoneNumber2.getText().toString();
                    String p3 = AEC_phoneNumber3.getText().toString();
                    String p4 = AEC_phoneNumber4.getText().toString();


                    // Only non-empty fields are written, so a field emptied with its clear icon
                    // leaves its earlier stored value in place.
                    if(!p1.isEmpty()){
                        Common.editor.putString("emergencyContact1",p1);
                    }
                    if(!p2.isEmpty()){
                        Common.editor.putString("emergencyContact2",p2);
                    }
                    if(!p3.isEmpty()){
                        Common.editor.putString("emergencyContact3",p3);
                    }
                    if(!p4.isEmpty()){
                        Common.editor.putString("emergencyContact4",p4);
                    }
                    // apply() commits all queued puts at once, in the background, before the
                    // activity closes.
                    Common.editor.apply();
                    Toast.makeText(EmergencyContact.this, "Saved", Toast.LENGTH_SHORT).show();
                    finish();

                }
            }
        });


        //Clear number when x click
        AEC_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears only the on-screen text; the stored value changes only through Save
                // or a new contact pick.
                AEC_phoneNumber1.setText(null);
            }
        });

        AEC_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AEC_phoneNumber2.setText(null);
            }
        });

        AEC_cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AEC_phoneNumber3.setText(null);
            }
        });
        AEC_cancel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AEC_phoneNumber4.setText(null);
            }
        });

    }




    /**
     * Returns true only when at least one field is filled and every filled field has ten or more
     * characters after trimming. It does not stop at the first failure, so each bad field gets its
     * own error marker.
     */
    public boolean check(){

        boolean allValid = true;

        String p1 = AEC_phoneNumber1.getText().toString();
        String p2 = AEC_phoneNumber2.getText().toString();
        String p3 = AEC_phoneNumber3.getText().toString();
        String p4 = AEC_phoneNumber4.getText().toString();


        /*
        Every filled field is checked for a minimum length,
        and at least one field must be filled
        */

        if (!p1.isEmpty() && p1.trim().length() < 10) {
            allValid = false;
            AEC_phoneNumber1.setError("Insert valid number");
        }
        if (!p2.isEmpty() && p2.trim().length() < 10) {
            allValid = false;
            AEC_phoneNumber2.setError("Insert valid number");
        }
        if (!p3.isEmpty() && p3.trim().length() < 10) {
            allValid = false;
            AEC_phoneNumber3.setError("Insert valid number");
        }
        if (!p4.isEmpty() && p4.trim().length() < 10) {
            allValid = false;
            AEC_phoneNumber4.setError("Insert valid number");
        }
        // All four fields empty fails the check with a toast, even though none of the length
        // checks above flagged an error.
        if (p1.isEmpty() && p2.isEmpty() && p3.isEmpty() && p4.isEmpty()) {
            allValid = false;
            Toast.makeText(this, "Please fill atleat one contact.", Toast.LENGTH_SHORT).show();
        }




        return allValid;
    }





    //Here the phone numbers picked from the phone contacts are filled in
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Handles the picker result for one slot: it reads the contact id, looks up that contact's
        // phone rows, and writes the first number both to the field and to preferences.
        super.onActivityResult(reqCode, resultCode, data);

        // The request code picks the slot; a cancelled pick, with any result other than RESULT_OK,
        // changes nothing.
        switch (reqCode) {
            case (PICK_CONTACT1):
                if (resultCode == Activity.RESULT_OK) {

                    Uri contactData = data.getData();
                    // This cursor comes from managedQuery, so the activity handles its lifecycle;
                    // the phone cursor below is closed by hand instead.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        // A contact whose HAS_PHONE_NUMBER is not "1" leaves the field and
                        // preferences unchanged.
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            // The query selects the phone rows whose CONTACT_ID equals the picked
                            // id; moveToFirst means only the first number is used when the contact
                            // has several.
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            // Numbers already in international form are kept as they are.
                            // Otherwise the default code is prepended: for example, with a default
                            // of "+1", "5551234567" becomes "+15551234567".
                            if (cNumber.contains("+")){
                                AEC_phoneNumber1.setText(cNumber);

                                // The picked number is persisted right away, so it survives even
                                // if the user leaves without pressing Save.
                                Common.editor.putString("emergencyContact1",cNumber);
                            }
                            else {
                                AEC_phoneNumber1.setText(ccp.getDefaultCountryCodeWithPlus() + cNumber);
                                Common.editor.putString("emergencyContact1", ccp.getDefaultCountryCodeWithPlus() + cNumber);

                            }


                            // Moves the text cursor to the end of the inserted number, so further
                            // typing continues after it.
                            AEC_phoneNumber1.setSelection(AEC_phoneNumber1.getText().length());
                            Common.editor.apply();

                        }
                    }
                }

                break;

            /*------------------------------- second case------------------------------*/
            case (PICK_CONTACT2):
                // Same lookup as the first case, targeting field 2 and key emergencyContact2.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            if (cNumber.contains("+")){
                                AEC_phoneNumber2.setText(cNumber);
                                Common.editor.putString("emergencyContact2",cNumber);
                            }
                            else {

                                AEC_phoneNumber2.setText(ccp.getDefaultCountryCodeWithPlus() + cNumber);
                                Common.editor.putString("emergencyContact2", ccp.getDefaultCountryCodeWithPlus() + cNumber);

                            }

                            AEC_phoneNumber2.setSelection(AEC_phoneNumber2.getText().length());
                            Common.editor.apply();
                        }
                    }
                }

                break;


            case (PICK_CONTACT3):
                // Same lookup as the first case, targeting field 3 and key emergencyContact3.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            if (cNumber.contains("+")){
                                AEC_phoneNumber3.setText(cNumber);
                                Common.editor.putString("emergencyContact3",cNumber);
                            }
                            else {

                                AEC_phoneNumber3.setText(ccp.getDefaultCountryCodeWithPlus() + cNumber);
                                Common.editor.putString("emergencyContact3", ccp.getDefaultCountryCodeWithPlus() + cNumber);

                            }

                            AEC_phoneNumber3.setSelection(AEC_phoneNumber3.getText().length());
                            Common.editor.apply();
                        }
                    }
                }

                break;


            case (PICK_CONTACT4):
                // Same lookup as the first case, targeting field 4 and key emergencyContact4.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id}, null);
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();

                            if (cNumber.contains("+")){
                                AEC_phoneNumber4.setText(cNumber);
                                Common.editor.putString("emergencyContact4",cNumber);
                            }
                            else {

                                AEC_phoneNumber4.setText(ccp.getDefaultCountryCodeWithPlus() + cNumber);
                                Common.editor.putString("emergencyContact4", ccp.getDefaultCountryCodeWithPlus() + cNumber);

                            }

                            AEC_phoneNumber4.setSelection(AEC_phoneNumber4.getText().length());
                            Common.editor.apply();
                        }
                    }
                }

                break;
        }

    }



}
