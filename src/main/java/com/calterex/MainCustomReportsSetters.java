/*
 * Holds one custom report's id, title, message and time in final fields set only by the
 * constructor, so a row read from the database cannot change after it is built.
 */
package com.calterex;

/**
 * One row of the CustomReports table, as DBHelper.getCustomMessages reads it.
 */
public class MainCustomReportsSetters {
    private final int id;
    private final String title;
    private final String message;
    private final String time;

    public MainCustomReportsSetters(int id, String title, String message, String time) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }
}
