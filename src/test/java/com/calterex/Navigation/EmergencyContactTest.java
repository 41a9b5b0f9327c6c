/*
 * Drives the emergency contact screen, whose four phone slots map to the keys emergencyContact1 to
 * emergencyContact4. Slots 1 and 3 are saved before each test, so the tests can see saved values
 * shown, kept when a field is emptied, and left alone by failed saves. Picking from contacts is
 * served by a small content provider that answers contact lookups and phone-row queries.
 */
package com.calterex.Navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.calterex.AppHost;
import com.calterex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /**
     * Indexed by slot minus one, so field(activity, 1) reaches the first phone field.
     */
    private static final int[] FIELDS = {R.id.AEC_phoneNumber1, R.id.AEC_phoneNumber2, R.id.AEC_phoneNumber3, R.id.AEC_phoneNumber4};

    /** The phone's contacts, as its contacts app serves them: id, name and numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Each person is an id, a display name and numbers: one with a single number, one with
         * two, one with none, so picks cover the single, first-of-many and no-number cases.
         */
        private static final Object[][] PEOPLE = {
                {"1", "Ann", new String[]{"5551234567"}},
                {"2", "Bob", new String[]{"+44 20 7946 0958", "+15550000000"}},
                {"3", "Cy", new String[]{}},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A path under /data/phones is a phone-rows query whose contact id is the first
            // selection argument; any other Uri is a contact lookup whose id is the last path
            // segment.
            boolean phones = uri.getPath().startsWith("/data/phones");
            String id = phones ? args[0] : uri.getLastPathSegment();
            // data1 is the column that holds the number in phone rows.
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"contact_id", "data1"}
                    : new String[]{"_id", "display_name", "has_phone_number"});
            for (Object[] person : PEOPLE) {
                String[] numbers = (String[]) person[2];
                if (!person[0].equals(id)) {
                    continue;
                }
                if (!phones) {
                    // has_phone_number is 1 only when the person has at least one number, so the
                    // third person reports 0.
                    cursor.addRow(new Object[]{id, person[1], numbers.length > 0 ? "1" : "0"});
                }
                // Runs only for phone queries, adding one row per number in listed order.
                for (int i = 0; phones && i < numbers.length; i++) {
                    cursor.addRow(new Object[]{id, numbers[i]});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

    @Before
    public void savedBefore() {
        // commit writes synchronously, so the screen finds both numbers when it opens.
        prefs.edit().putString("emergencyContact1", "+15550000001").putString("emergencyContact3", "+15550000003").commit();
    }

    private EmergencyContact open() {
        return AppHost.open(EmergencyContact.class, R.id.AM_emergencyContactBtn).get();
    }

    // the field formats a number as it is typed
    private static String digits(String number) {
        // For example (555) 123-4567 becomes 5551234567, so comparisons ignore the formatting the
        // field adds.
        return number.replaceAll("[^+0-9]", "");
    }

    private static EditText field(Activity activity, int slot) {
        return activity.findViewById(FIELDS[slot - 1]);
    }

    @Test
    public void saveStoresFilledNumbersBySlot() {
        EmergencyContact screen = open();
        assertEquals("+15550000001", digits(field(screen, 1).getText().toString()));
        assertEquals("", field(screen, 2).getText().toString());

        // Typed text is saved exactly as entered, the field emptied here keeps its saved value,
        // and a successful save toasts Saved and finishes.
        field(screen, 2).setText("(555) 123-4567");
        field(screen, 3).setText("");
        field(screen, 4).setText("5559876543");
        screen.findViewById(R.id.AEC_saveBtn).performClick();

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("+15550000001", digits(prefs.getString("emergencyContact1", null)));
        assertEquals("(555) 123-4567", prefs.getString("emergencyContact2", null));
        assertEquals("+15550000003", prefs.getString("emergencyContact3", null));
        assertEquals("5559876543", digits(prefs.getString("emergencyContact4", null)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortOrMissingNumbersSaveNothing() {
        EmergencyContact screen = open();
        // Seven digits are invalid: only that field gets the error, the other fields stay clear
        // and nothing is stored for slot 2.
        field(screen, 2).setText("555-1234");
        screen.findViewById(R.id.AEC_saveBtn).performClick();
        assertEquals("Insert valid number", field(screen, 2).getError().toString());
        assertNull(field(screen, 1).getError());
        assertFalse(prefs.contains("emergencyContact2"));

        // With every field empty the save toasts a request for at least one contact, keeps earlier
        // values and leaves the screen open.
        for (int slot = 1; slot <= 4; slot++) {
            field(screen, slot).setText("");
        }
        screen.findViewById(R.id.AEC_saveBtn).performClick();
        assertEquals("Please fill atleat one contact.", ShadowToast.getTextOfLatestToast());
        assertEquals("+15550000001", prefs.getString("emergencyContact1", null));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pickFromContactsNeedsThePermission() {
        EmergencyContact screen = open();
        // Without the contacts permission the icon only asks for it with request code 101; the
        // permission dialog is the one started activity, and no picker follows.
        screen.findViewById(R.id.AEC_phoneContact2).performClick();
        assertEquals(101, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pickedContactFillsItsSlotAndIsSaved() {
        // Registers the fake provider under the contacts authority and grants the permission, so
        // the icon goes straight to the picker.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EmergencyContact screen = open();

        // Contact 1's bare ten digits are saved with a leading +1, contact 2's first number is
        // saved as listed, and contact 3, with no number, leaves slot 1 as saved before.
        pick(screen, R.id.AEC_phoneContact2, 2, "1");
        assertEquals("+15551234567", prefs.getString("emergencyContact2", null));
        assertEquals("+15551234567", digits(field(screen, 2).getText().toString()));

        pick(screen, R.id.AEC_phoneContact4, 4, "2");
        assertEquals("+44 20 7946 0958", prefs.getString("emergencyContact4", null));

        pick(screen, R.id.AEC_phoneContact1, 1, "3");
        assertEquals("+15550000001", prefs.getString("emergencyContact1", null));

        // A cancelled pick brings no data and leaves slot 3 unchanged.
        screen.findViewById(R.id.AEC_phoneContact3).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertEquals("+15550000003", prefs.getString("emergencyContact3", null));
    }

    private static void pick(EmergencyContact screen, int icon, int slot, String contactId) {
        screen.findViewById(icon).performClick();
        // Asserts a pick from the contacts list whose request code equals the slot, then answers
        // with that contact's Uri as the picked data.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        assertEquals(slot, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId)));
    }

    @Test
    public void eachCancelClearsItsOwnField() {
        EmergencyContact screen = open();
        // Each cancel button clears only its own field and leaves the stored preference as it was.
        screen.findViewById(R.id.AEC_cancel3).performClick();
        assertEquals("", field(screen, 3).getText().toString());
        assertEquals("+15550000001", digits(field(screen, 1).getText().toString()));
        assertEquals("+15550000003", prefs.getString("emergencyContact3", null));

        screen.findViewById(R.id.AEC_cancel1).performClick();
        assertEquals("", field(screen, 1).getText().toString());
    }
}
