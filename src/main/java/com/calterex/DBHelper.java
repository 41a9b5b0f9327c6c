/*
 * Keeps the app's local SQLite data: one profile row in Login_, single id-1 rows for settings,
 * colors, the alert key and the manager contact, and many-row tables for emergency contacts, diary
 * notes and custom report messages. onCreate builds every table and seeds the id-1 rows of colors
 * and settings, which the setting and color getters and updaters rely on. The writers for alerts,
 * Controller_Number and Login_ delete the old row before inserting, and the readers fetch id 1.
 * Most profile readers first count Login_ rows and return a fallback string such as "logout" or
 * "Not Found" when the table is empty. Most insert and delete methods report their outcome as a
 * user-facing string instead of throwing.
 */
package com.calterex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper for the CalteRex1.db file. Login_, settings, colors, alerts and
 * Controller_Number are read as single rows with id 1, while EmergencyContacts, Diary and
 * CustomReports hold many rows.
 */
public class DBHelper extends SQLiteOpenHelper {
    //declaration variables
    private final static String CONTACTS_COLUMN_FNAME = "";
    /**
     * Contact table and column names. CONTACTS_COLUMN_NAME and CONTACTS_PHONE pick the columns in
     * the contact list readers, and CONTACTS_TABLE_NAME builds the id-1 delete in
     * insertEmergency2.
     */
    public static final String CONTACTS_TABLE_NAME = "EmergencyContacts";
    public static final String CONTACTS_COLUMN_NAME = "name";
    public static final String CONTACTS_PHONE = "phoneNumber";
    public static final String CONTACTS_COLUMN_ID = "id";
    public static final String CONTACTS_COLUMN_CLASS = "class_";
    public static final String CONTACTS_COLUMN_BDStatus = "BDStatus";
    public static final String CONTACTS_COLUMN_PHONE = "phone";
    public static final String CONTACTS_COLUMN_GENDER = "gender";
    public static final String CONTACTS_COLUMN_address = "address";
    /**
     * File name handed to SQLiteOpenHelper, so every DBHelper instance opens the same database
     * file.
     */
    public static final String DATABASE_NAME = "CalteRex1.db";
    public static final String CONTACTS_COLUMN_DOB = "DOB";
    private HashMap hp;
    private SQLiteDatabase mDb;

    public DBHelper(Context context) {

        // A null CursorFactory selects the default cursors. Version 1 is the number
        // SQLiteOpenHelper compares against the stored version to decide whether onUpgrade runs.
        super(context, DATABASE_NAME, null, 1);
    }

    // Creating Columns
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table uses "if not exists", so onUpgrade can call this again on an existing file
        // without failing on tables that are still there.
        try {
            // EmergencyContacts has no primary key, so several rows may share an id. That is why
            // insertEmergency2 deletes the id-1 row itself before storing a parent. The email
            // column is declared without a type.
            db.execSQL("create table if not exists EmergencyContacts " +
                    "(id integer, name text,phoneNumber text,email,type text)");

            // Diary and CustomReports let SQLite assign ids. deleteNote and deleteButton later
            // take those ids back as their delete key.
            db.execSQL("create table if not exists Diary " +
                    "(id  " + "INTEGER PRIMARY KEY AUTOINCREMENT, title text,note text,time text)");

            db.execSQL("create table if not exists CustomReports " +
                    "(id  " + "INTEGER PRIMARY KEY AUTOINCREMENT, title text,message text,time text)");

            /// table holding the alert key
            db.execSQL("create table if not exists alerts (id integer, key_ text)");

            //creating manager contact table
            db.execSQL("create table if not exists Controller_Number " +
                    "(id integer primary key, name text,phoneNumber text ,email text, type text)");

            //creating Login Table
            db.execSQL("create table if not exists Login_ " +
                    "(id integer primary key,name text,  email String, Password text, " +
                    "phoneNumber text,username text, grade text, school text, type text)");


            // colors and settings get their default rows with id 1 below. updateSettings only
            // changes that id-1 row and never inserts one.
            db.execSQL("create table if not exists colors (id integer primary key, mainColor text, " +
                    "leftRightColor text, bottomColor text,TopColor text)");


            ///creating Settings Table
            db.execSQL("create table if not exists settings " +
                    "(id integer primary key,sensitiveMode, " +
                    "automode String, automodelimit text, maxSpeed text,  rejectcall text" +
                    ",autoreply text,autoreplymsg text)");

            // inserting default values
            db.execSQL("Insert into colors" +
                    "(id,mainColor,leftRightColor,bottomColor,TopColor)" +
                    " Values(1,'#424242','#424242','#d6d7d7','#d6d7d7')");
            // Only id is given, so every other settings column starts as NULL, and
            // getValuesSettings returns null for a column until updateSettings writes it. On a
            // rerun where colors already holds id 1, the colors insert above throws into the
            // catch, and this line is not reached.
            db.execSQL("Insert into settings (id) Values(1)");
        } catch (SQLiteConstraintException e) {
            // constraint violations during creation are ignored
        }

    }

    /* deleting data if exists */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a table named contacts is dropped. The tables that onCreate builds keep their rows,
        // because its "if not exists" clauses leave existing tables as they are.
        db.execSQL("DROP TABLE IF EXISTS contacts");
        onCreate(db);
    }

    public ArrayList<String> getEmtyArray() {

        // Returns a new empty list on each call; no database access happens.
        return new ArrayList<String>();
    }

    // to get a column from user profile
    public String getname(String column) {

        // column is pasted into the SQL as it is, so it must be a real Login_ column. The
        // count checks for any row, but the read uses id=1, so the profile must be stored with id
        // 1. Returns "logout" when no profile exists.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        // count(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) can be
        // read even when Login_ is empty.
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select " + column + " from Login_ where id=1", null);
            res.moveToFirst();
            // getColumnIndex looks up the caller's string as given, so it must match the selected
            // column name exactly for the value to be found.
            name = res.getString(res.getColumnIndex(column));
            res.moveToFirst();
            res.close();
            return name;
        } else {
            res.close();
            return "logout";
        }
    }
    /**
     * Reads the auto-reply text from the seeded settings row. It stays null until updateSettings
     * stores autoreplymsg, because onCreate inserts only the id.
     */
    public String getAutoDriveModeMessage() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select autoreplymsg from settings where id=1", null);
        res.moveToFirst();
        // There is no exception handling here, so a missing id-1 settings row makes getString
        // throw to the caller.
        String data = res.getString(res.getColumnIndex("autoreplymsg"));
        res.moveToFirst();

        return data;
    }

    // to get data from settings
    public String getValuesSettings(String getwhat) {

        // getwhat is placed into the SQL and then used again to find the result column, so it must
        // be a settings column name. The id-1 row seeded by onCreate guarantees there is a row to
        // read.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select " + getwhat + " from settings where id=1", null);
        res.moveToFirst();
        String name = res.getString(res.getColumnIndex(getwhat));
        res.moveToFirst();

        return name;
    }

    // to get color
    public String getColorSettings(String getwhat) {

        // Returns a color string such as '#424242' for mainColor from the seeded row, or whatever
        // updateColorSettings has stored since. getwhat must name a colors column.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select " + getwhat + " from colors where id=1", null);
        res.moveToFirst();
        String name = res.getString(res.getColumnIndex(getwhat));
        res.moveToFirst();

        return name;
    }

    ///// to store the alert key
    public void insertMessage(String message) {
        // alerts has no primary key, so this delete is what keeps a single id-1 row. getAlertKey
        // then reads that row.
        SQLiteDatabase db = this.getWritableDatabase();
        //first deleting existing data
        db.execSQL("delete from  alerts where id=1");

        ContentValues content = new ContentValues();
        content.put("id", 1);
        content.put("key_", message);

        //inserting new set id 1
        db.insert("alerts", null, content);
    }

    ////// to get the alert key
    public String getAlertKey() {

        // The key is returned only while a profile exists in Login_. Otherwise "logout" is
        // returned. The same applies if reading alerts throws, for example when no key was stored
        // and the cursor has no row to read.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();

        if (res.getInt(0) > 0) {
            String name;
            res.close();
            try {
                res = sqLiteDatabase.rawQuery("select  key_ from alerts where id=1", null);
                res.moveToFirst();
                name = res.getString(res.getColumnIndex("key_"));
                res.moveToFirst();
                res.close();

                return name;
            } catch (Exception ex) {
                res.close();
                return "logout";
            }
        } else {
            res.close();
            return "logout";
        }
    }

    //   Contact information insertion
    public String insertEmergency(int id, String name, String phone, String type) {
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            // Any existing id-1 row is removed whatever id is passed. getAlertName,
            // getControllerPhone and getAlertPhone read only id 1.
            db.execSQL("delete from  Controller_Number where id=1");
            ContentValues content = new ContentValues();
            content.put("id", id);
            content.put("name", name);
            content.put("phoneNumber", phone);
            content.put("type", type);

            // Controller_Number has id as primary key. If the insert conflicts with an existing id
            // other than 1, SQLiteDatabase.insert returns -1 instead of throwing, and the success
            // message is still returned.
            db.insert("Controller_Number", null, content);
            return "Manager Contact added Successfully...!";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * The id selects the slot that the readers use. getName, getPhone and getParentEmail read id
     * 1, and getEmergencyNumber reads id 5.
     */
    public String insertEmergency2(int id, String name, String phone, String type, String email) {
        try {

            // parent contacts are always stored with id 1
            int id_ = id;
            // The match is case-insensitive and by substring, so "Parent/Guardian" is forced to id
            // 1. A null type throws here, and the exception message is returned.
            if (type.toLowerCase().contains("parent")) {
                id_ = 1;
            }

            SQLiteDatabase db = this.getWritableDatabase();

            // Only id 1 is cleared before the insert, so other ids can be added again and again.
            // Two calls with id 5, for example, leave two id-5 rows.
            if (id_ == 1)
                db.execSQL("delete from " + CONTACTS_TABLE_NAME + " where id='" + id_ + "'");

            ContentValues content = new ContentValues();
            content.put("id", id_);
            content.put("name", name);
            content.put("phoneNumber", phone);
            content.put("type", type);
            content.put("email", email);

            db.insert("EmergencyContacts", null, content);

            // The message follows the slot used: type "Parent" passed with id 5 is stored as id 1
            // and reports the notification alert contact.
            if (id_ != 1) {
                return "Emergency Contact added Successfully...!";
            } else {
                return "Notification Alert Contact added seccessfully...!";
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    //check Number uniqueness from controller table
    public int checkPhone(String phoneNUm) {
        int id;
        SQLiteDatabase db = this.getReadableDatabase();
        // The pattern has a leading % and no trailing wildcard, so it counts manager rows whose
        // number ends with the given digits. For example, 5551234 matches +15555551234. The return
        // value is that row count, 0 when nothing matches, not an id.
        Cursor res = db.rawQuery("select * from Controller_Number where phoneNumber LIKE ?", new String[]{"%" + phoneNUm});
        id = res.getCount();
        res.close();

        return id;
    }

    //    ********* THIS FUNCTION IS RESPONSIBLE FOR INSERTION OF PROFILE INFORMATION *************
    public String inserProfile(int id, String name, String email, String userName,
                               String phoneNumber, String grade, String school, String type) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // All profiles are removed first, so Login_ holds at most one row. The readers look
            // for id=1.
            db.execSQL("delete from login_");
            ContentValues content = new ContentValues();
            content.put("id", id);
            content.put("name", name);
            content.put("email", email);
            content.put("phoneNumber", phoneNumber);
            content.put("username", userName);
            content.put("grade", grade);
            content.put("school", school);
            content.put("type", type);

            // The table was just emptied, so this insert has no id to conflict with. insert
            // reports any failure as -1, not an exception, so "Welcome...!" is returned either
            // way.
            db.insert("Login_", null, content);
            return "Welcome...!";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    ///logout removes the stored profile
    public String Logout() {
        // After this, getname and getAlertKey return "logout" and the other profile getters return
        // "Not Found".
        SQLiteDatabase db = this.getWritableDatabase();
        // SQLite table names are case-insensitive, so login_ refers to the Login_ table.
        db.execSQL("delete from login_");

        return "logout";
    }

    //Get all emergency contacts from EmergencyContacts Table
    public ArrayList<String> getAllCotacts() {
        ArrayList<String> list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from EmergencyContacts", null);
        res.moveToFirst();
        // On an empty table, isAfterLast is true right after moveToFirst, so the loop is skipped
        // and an empty list is returned.
        while (!res.isAfterLast()) {
            list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_NAME))

                    + "\n" + res.getString(res.getColumnIndex(CONTACTS_PHONE))

                    + "\n" + res.getString(res.getColumnIndex("email"))
                    + "\n" + res.getString(res.getColumnIndex("type")));
            res.moveToNext();

        }
        res.close();
        return list;
    }

    //Get all medics from EmergencyContacts Table
    public ArrayList<String> getAllCotactsMedics() {

        // Reads the same rows as getAllCotacts, with every type included, but each string holds
        // only name, phone and email.
        ArrayList<String> list = new ArrayList<String>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from EmergencyContacts", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            list.add(res.getString(res.getColumnIndex(CONTACTS_COLUMN_NAME))

                    + "\n" + res.getString(res.getColumnIndex(CONTACTS_PHONE))
                    + "\n" + res.getString(res.getColumnIndex("email")));
            res.moveToNext();
        }
        return list;
    }

    // updating settings
    public void updateSettings(String value, String column) {
        // Any failure, such as an unknown column, is silently ignored.
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(column, value);
            // id Like '1' matches only the seeded row, and update changes nothing if that row is
            // absent. column must name a settings column, and the value is stored as text.
            db1.update("settings", values, "id Like " + "'1'", null);
        } catch (Exception e) {
        }
    }

    // updating colors
    public void updateColorSettings(String value, String column) {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put(column, value);
            // Works like updateSettings on the colors row. getColorSettings returns the stored
            // string exactly as written here.
            db1.update("colors", values, "id Like " + "'1'", null);
        } catch (Exception e) {
        }
    }

    //return the name of Emergency Contact

    public String getName() {
        // With no parent contact (id 1), the read throws and "" is returned instead.
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor res = db1.rawQuery("select name from EmergencyContacts where id=1", null);
            res.moveToFirst();
            String name = res.getString(res.getColumnIndex("name"));
            res.moveToFirst();

            return name;
        } catch (Exception ex) {
            return "";
        }
    }

    ////////// return the name of the manager contact

    public String getAlertName() {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Reads the manager contact written by insertEmergency, or returns "" when none is
            // stored or the read throws.
            Cursor res = db1.rawQuery("select name from Controller_Number where id=1", null);
            res.moveToFirst();
            String name = res.getString(res.getColumnIndex("name"));
            res.moveToFirst();

            return name;
        } catch (Exception ex) {
            return "";
        }
    }

    //    ********* get Emergency Phone number  ************

    public String getPhone() {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            // With no parent row in id 1, the read throws and "911" is returned, so callers still
            // get a number to dial when no parent is stored.
            Cursor res = db1.rawQuery("select phoneNumber from EmergencyContacts where id=1", null);
            res.moveToFirst();
            String phone = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();

            return phone;
        } catch (Exception ex) {
            return "911";
        }

    }

    ////////// get manager contact number
    public String getControllerPhone() {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Runs the same query as getAlertPhone. The two differ only in their fallback: "No
            // Data Found" here and "" there.
            Cursor res = db1.rawQuery("select phoneNumber from Controller_Number where id=1", null);
            res.moveToFirst();
            String phone = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();

            return phone;
        } catch (Exception ex) {
            return "No Data Found";
        }

    }

    //// get manager contact number, empty if none

    public String getAlertPhone() {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            Cursor res = db1.rawQuery("select phoneNumber from Controller_Number where id=1", null);
            res.moveToFirst();
            String phone = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();

            return phone;
        } catch (Exception ex) {
            return "";
        }

    }

    // to get emergency number

    public String getEmergencyNumber() {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            // Id 5 is the emergency slot. insertEmergency2 writes it only when the caller passes 5
            // and the type does not contain "parent".
            Cursor res = db1.rawQuery("select phoneNumber from EmergencyContacts where id=5", null);
            res.moveToFirst();
            String phone = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();

            return phone;
        } catch (Exception ex) {
            return "";
        }

    }

    ////////*********  get phone number of a contact type    **************

    public String getPhone(String tag) {
        try {
            SQLiteDatabase db1 = this.getReadableDatabase();
            // type is matched exactly and case-sensitively, unlike the substring parent check in
            // insertEmergency2. When several rows match, the first row the cursor returns is used.
            Cursor res = db1.rawQuery("select phoneNumber from EmergencyContacts where type=?", new String[]{String.valueOf(tag)});
            res.moveToFirst();
            String phone = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();

            return phone;
        } catch (Exception ex) {
            return "";
        }

    }

    ///////*********** delete all emergency contacts **************
    public String resetContacts() {
        try {

            SQLiteDatabase db1 = this.getReadableDatabase();
            // Removes every contact, including the id-1 parent. Afterwards getPhone() falls back
            // to 911 and getParentEmail returns "Not Found".
            db1.execSQL("delete  from  EmergencyContacts");

            return "All Emergency Contacts Removed Successfully";
        } catch (Exception exception) {
            return "Sorry Cannot do right now";
        }
    }

    ///////*********** delete particular emergency contacts and emails **************
    public String deleteContact(String phone) {

        try {

            SQLiteDatabase db1 = this.getReadableDatabase();
            // Deletes every row whose number equals phone exactly, so a number saved with
            // different formatting stays. "Removed" is returned even when no row matched.
            db1.execSQL("delete  from  EmergencyContacts where phoneNumber=?", new Object[]{String.valueOf(phone)});

            return "Removed";
        } catch (Exception exception) {
            return "Sorry Cannot do right now.";
        }
    }

    ///////*********** get user name  **************

    public String getNameProfile() {

        // Same count guard as getname, with "Not Found" as the fallback. The school, phone, grade,
        // email and username getters below repeat this pattern and differ only in the column they
        // read.
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select name from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("name"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    ///////***********  get user school  **************
    public String getSchoolProfile() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select school from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("school"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    ///////////*********** get phone number  **************

    public String getPhoneProfile() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select phoneNumber from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("phoneNumber"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    /////////******** get class of student  **************

    public String getGradeProfile() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select grade from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("grade"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    ///////********** get email of user  **************

    public String getEmailProfile() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select email from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("email"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    ///////********* get username  **************

    public String getUsername() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from Login_ ", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res.close();
            res = sqLiteDatabase.rawQuery("select username from Login_ where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("username"));
            res.moveToFirst();
            res.close();

            return name;
        } else {
            res.close();
            return "Not Found";
        }

    }

    ///////********* delete profile from table  **************
    public void removeProfile() {
        // Does the same as Logout but returns nothing.
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from login_");
    }

    ///////********* get email address of parent  **************

    public String getParentEmail() {

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // This checks the parent slot, not Login_, so "Not Found" means there is no id-1 contact.
        // A stored parent without an email returns null.
        Cursor res = sqLiteDatabase.rawQuery("select count(*) from EmergencyContacts where id=1", null);
        res.moveToFirst();
        if (res.getInt(0) > 0) {
            String name;
            res = sqLiteDatabase.rawQuery("select email from EmergencyContacts where id=1", null);
            res.moveToFirst();
            name = res.getString(res.getColumnIndex("email"));
            res.moveToFirst();

            return name;
        } else {
            return "Not Found";
        }

    }

    // insert Diary content
    public String addDiaryContent(String title, String diaryText, String recordedDateTime) {
        try {
            // id is left out so that AUTOINCREMENT assigns it. time is stored as the caller's
            // string without parsing. "added" is returned even if insert reports -1.
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues content = new ContentValues();
            content.put("title", title);
            content.put("note", diaryText);
            content.put("time", recordedDateTime);

            db.insert("Diary", null, content);
            return "added";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    //get all diary content
    public ArrayList<PersonalDiarySetters> getDiary() {
        ArrayList<PersonalDiarySetters> list = new ArrayList<PersonalDiarySetters>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from Diary", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            // id is read as text and parsed. AUTOINCREMENT ids are integers, so the parse succeeds
            // for rows written by addDiaryContent.
            int ID = Integer.parseInt(res.getString(res.getColumnIndex("id")));
            String title = res.getString(res.getColumnIndex("title"));
            String note = res.getString(res.getColumnIndex("note"));
            String time = res.getString(res.getColumnIndex("time"));
            Log.d("note", note);
            list.add(new PersonalDiarySetters(ID, title, note, time));
            res.moveToNext();

        }
        res.close();
        return list;
    }

    //delete specific note

    public String deleteNote(int id) {

        try {

            SQLiteDatabase db1 = this.getReadableDatabase();
            // Deletes the note whose id getDiary reported. "Removed" is returned even when no row
            // matched.
            db1.execSQL("delete  from  Diary where id='" + id + "'");

            return "Removed";
        } catch (Exception exception) {
            return "Sorry Cannot do right now.";
        }
    }


    // insert custom messages content
    public String addCustomMessage(String title, String message, String recordedDateTime) {
        try {
            // Rows written here feed both getCustomMessages and getCustomButtons, which read the
            // same CustomReports table.
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues content = new ContentValues();
            content.put("title", title);
            content.put("message", message);
            content.put("time", recordedDateTime);

            db.insert("CustomReports", null, content);
            return "added";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    //get all custom message content
    public ArrayList<MainCustomReportsSetters> getCustomMessages() {
        ArrayList<MainCustomReportsSetters> list = new ArrayList<MainCustomReportsSetters>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from CustomReports", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            int id = Integer.parseInt(res.getString(res.getColumnIndex("id")));
            String title = res.getString(res.getColumnIndex("title"));
            String message = res.getString(res.getColumnIndex("message"));
            String time = res.getString(res.getColumnIndex("time"));
            Log.d("CustomReports", message);
            list.add(new MainCustomReportsSetters(id, title, message, time));
            res.moveToNext();

        }
        res.close();
        return list;
    }

    //get all  custom buttons
    public ArrayList<CustomButtonsSetters> getCustomButtons() {
        // Builds buttons from the same rows as getCustomMessages, so each saved custom message
        // also appears as a button.
        ArrayList<CustomButtonsSetters> list = new ArrayList<CustomButtonsSetters>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from CustomReports", null);
        res.moveToFirst();
        while (!res.isAfterLast()) {
            int id = Integer.parseInt(res.getString(res.getColumnIndex("id")));
            String title = res.getString(res.getColumnIndex("title"));
            String message = res.getString(res.getColumnIndex("message"));
            String time = res.getString(res.getColumnIndex("time"));
            Log.d("CustomReports", message);
            list.add(new CustomButtonsSetters(id, title, message, time));
            res.moveToNext();

        }
        return list;
    }

    // delete specific button

    public String deleteButton(int id) {

        try {

            SQLiteDatabase db1 = this.getReadableDatabase();
            // Deleting a button removes its CustomReports row, which also drops the matching entry
            // from getCustomMessages.
            db1.execSQL("delete  from  CustomReports where id='" + id + "'");
            return "Removed";
        } catch (Exception exception) {
            return "Sorry Cannot do right now.";
        }
    }
}
