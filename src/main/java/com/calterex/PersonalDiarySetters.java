/*
 * Holds one diary note's id, title, note text and time as final fields set only by the
 * constructor; the tests read the id back to delete a note.
 */
package com.calterex;

/**
 * One note of the Diary table, as DBHelper.getDiary reads it.
 */
public class PersonalDiarySetters {
    private final int id;
    private final String title;
    private final String note;
    private final String time;

    public PersonalDiarySetters(int id, String title, String note, String time) {
        this.id = id;
        this.title = title;
        this.note = note;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }
}
