/*
 * Exercises DBHelper against a real SQLite database under Robolectric, checking what each insert,
 * read, delete and reset returns as text or numbers. Each test builds its own helper on the
 * application and expects to start with an empty database, which the missing-row markers check
 * directly. Reads are asserted both for stored values and for the fixed strings returned when no
 * row matches.
 */
package com.calterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private DBHelper db;

    @Before
    public void open() {
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileIsStoredReadAndLoggedOut() {
        // The insert answers with a greeting text, and each getter reads one argument back:
        // getGradeProfile gives the sixth argument and getSchoolProfile the seventh.
        assertEquals("Welcome...!", db.inserProfile(1, "Ann", "ann@mail.com", "ann01", "+15551234567", "blue", "Hill", "student"));
        assertEquals("Ann", db.getname("name"));
        assertEquals("Ann", db.getNameProfile());
        assertEquals("Hill", db.getSchoolProfile());
        assertEquals("+15551234567", db.getPhoneProfile());
        assertEquals("blue", db.getGradeProfile());
        assertEquals("ann@mail.com", db.getEmailProfile());
        assertEquals("ann01", db.getUsername());

        // Logout and removeProfile both empty the profile, so the name reads afterwards give their
        // no-row markers.
        assertEquals("logout", db.Logout());
        assertEquals("Not Found", db.getNameProfile());
        db.inserProfile(1, "Ann", "ann@mail.com", "ann01", "+15551234567", "blue", "Hill", "student");
        db.removeProfile();
        assertEquals("logout", db.getname("name"));
    }

    @Test
    public void settingReadsBack() {
        // updateSettings takes the value first and the key second; the autoreplymsg key is the one
        // getAutoDriveModeMessage reads.
        db.updateSettings("on", "automode");
        db.updateSettings("I am driving", "autoreplymsg");
        assertEquals("on", db.getValuesSettings("automode"));
        assertEquals("I am driving", db.getAutoDriveModeMessage());
    }

    @Test
    public void colorsHaveDefaultsAndChange() {
        // These two color keys read defaults before any update.
        assertEquals("#424242", db.getColorSettings("mainColor"));
        assertEquals("#d6d7d7", db.getColorSettings("TopColor"));
        db.updateColorSettings("#ff0000", "mainColor");
        assertEquals("#ff0000", db.getColorSettings("mainColor"));
    }

    @Test
    public void alertKeyKeepsTheLastOne() {
        // A profile row must exist first: without one, or without any message, getAlertKey answers
        // logout, as missingRowsGiveTheirMarkers shows.
        db.inserProfile(1, "Ann", "", "ann01", "1", "-", "-", "-");
        db.insertMessage("first");
        db.insertMessage("second");
        assertEquals("second", db.getAlertKey());
    }

    @Test
    public void managerContactIsFoundAndRead() {
        // insertEmergency stores the manager contact that checkPhone, getAlertName,
        // getControllerPhone and getAlertPhone all read.
        assertEquals("Manager Contact added Successfully...!", db.insertEmergency(1, "Boss", "+15550001111", "manager"));
        assertEquals(1, db.checkPhone("+15550001111"));
        assertEquals("Boss", db.getAlertName());
        assertEquals("+15550001111", db.getControllerPhone());
        assertEquals("+15550001111", db.getAlertPhone());
    }

    @Test
    public void emergencyContactsAreAddedListedReadAndDeleted() {
        // The relation picks the reply: a Parent row returns the alert text and a Medic row the
        // emergency text.
        assertEquals("Notification Alert Contact added seccessfully...!", db.insertEmergency2(5, "Mom", "111", "Parent", "mom@mail.com"));
        assertEquals("Emergency Contact added Successfully...!", db.insertEmergency2(5, "Doc", "222", "Medic", "doc@mail.com"));
        // Each entry joins name, phone, email and relation with newlines, in insert order; the
        // medics list leaves out the relation.
        assertEquals(Arrays.asList("Mom\n111\nmom@mail.com\nParent", "Doc\n222\ndoc@mail.com\nMedic"), db.getAllCotacts());
        assertEquals(Arrays.asList("Mom\n111\nmom@mail.com", "Doc\n222\ndoc@mail.com"), db.getAllCotactsMedics());
        // getName, getPhone and getParentEmail read the Parent row, while getPhone("Medic") and
        // getEmergencyNumber read the Medic row.
        assertEquals("Mom", db.getName());
        assertEquals("111", db.getPhone());
        assertEquals("222", db.getPhone("Medic"));
        assertEquals("222", db.getEmergencyNumber());
        assertEquals("mom@mail.com", db.getParentEmail());

        // deleteContact matches rows by phone number, and resetContacts empties the table.
        assertEquals("Removed", db.deleteContact("222"));
        assertEquals(1, db.getAllCotacts().size());
        assertEquals("All Emergency Contacts Removed Successfully", db.resetContacts());
        assertTrue(db.getAllCotacts().isEmpty());
    }

    @Test
    public void diaryNotesAreAddedListedAndDeleted() {
        db.addDiaryContent("Mon", "first note", "10:00");
        db.addDiaryContent("Tue", "second note", "11:00");
        ArrayList<PersonalDiarySetters> diary = db.getDiary();
        assertEquals(2, diary.size());
        assertEquals("second note", diary.get(1).getNote());

        // Deleting the first note by its id leaves the second note at index 0.
        assertEquals("Removed", db.deleteNote(diary.get(0).getId()));
        assertEquals("Tue", db.getDiary().get(0).getTitle());
        assertEquals(1, db.getDiary().size());
    }

    // buttons are the custom messages' rows
    @Test
    public void customMessagesAndButtonsShareOneTable() {
        db.addCustomMessage("Late", "I am late", "10:00");
        db.addCustomMessage("Help", "Call me", "11:00");
        // Both readers see the same rows and ids, so deleteButton also removes the row from the
        // messages list.
        ArrayList<MainCustomReportsSetters> messages = db.getCustomMessages();
        assertEquals(2, messages.size());
        assertEquals("Call me", messages.get(1).getMessage());
        assertEquals(2, db.getCustomButtons().size());
        assertEquals(messages.get(0).getId(), db.getCustomButtons().get(0).getId());

        assertEquals("Removed", db.deleteButton(messages.get(0).getId()));
        assertEquals("Help", db.getCustomMessages().get(0).getTitle());
        assertEquals(1, db.getCustomMessages().size());
        assertEquals(1, db.getCustomButtons().size());
    }

    @Test
    public void emptyArrayIsAnEmptyList() {
        // A list is expected, not null, since isEmpty is called on the result.
        assertTrue(db.getEmtyArray().isEmpty());
    }

    @Test
    public void missingRowsGiveTheirMarkers() {
        // Before any insert each read answers with its own marker: logout, Not Found, 911, No Data
        // Found or an empty string; a profile alone still leaves getAlertKey at logout.
        assertEquals("logout", db.getname("name"));
        assertEquals("Not Found", db.getNameProfile());
        assertEquals("logout", db.getAlertKey());
        db.inserProfile(1, "Ann", "", "ann01", "1", "-", "-", "-");
        assertEquals("logout", db.getAlertKey());

        assertEquals("911", db.getPhone());
        assertEquals("No Data Found", db.getControllerPhone());
        assertEquals("", db.getAlertPhone());
        assertEquals("", db.getAlertName());
        assertEquals("", db.getName());
        // A lone Medic row with a null email still leaves getEmergencyNumber empty, and a relation
        // with no row reads empty too.
        db.insertEmergency2(2, "Doc", "222", "Medic", null);
        assertEquals("", db.getEmergencyNumber());
        assertEquals("", db.getPhone("Nurse"));
    }

    @Test
    public void parentSlotIsReplacedWhileOthersPileUp() {
        // The two parent relations, written differently, share one slot that holds the last
        // insert, while the repeated Medic insert adds a second row, giving 3 rows.
        db.insertEmergency2(1, "Dad", "111", "parent", null);
        db.insertEmergency2(3, "Mom", "333", "Parent/Guardian", null);
        db.insertEmergency2(2, "Doc", "222", "Medic", null);
        db.insertEmergency2(2, "Doc", "222", "Medic", null);
        assertEquals("Mom", db.getName());
        assertEquals(3, db.getAllCotacts().size());

        // One delete by phone removes both Medic rows, and the null email shows as the text null
        // in the joined entry.
        assertEquals("Removed", db.deleteContact("222"));
        assertEquals(Arrays.asList("Mom\n333\nnull\nParent/Guardian"), db.getAllCotacts());
    }

    @Test
    public void checkPhoneMatchesASuffix() {
        // checkPhone counts a stored number ending in the query: +15551234 ends with 5551234 and
        // gives 1, while 5551235 gives 0.
        db.insertEmergency(1, "Boss", "+15551234", "manager");
        assertEquals(1, db.checkPhone("5551234"));
        assertEquals(0, db.checkPhone("5551235"));
    }

    @Test
    public void deletedDiaryIdIsNotHandedOutAgain() {
        // With two notes whose last id is n, deleting n and then adding a note gives id n+1, so a
        // deleted id is not reused.
        db.addDiaryContent("Mon", "first note", "10:00");
        db.addDiaryContent("Tue", "second note", "11:00");
        int last = db.getDiary().get(1).getId();
        db.deleteNote(last);
        db.addDiaryContent("Wed", "third note", "12:00");
        assertEquals(last + 1, db.getDiary().get(1).getId());
    }
}
