package com.calterex;

/**
 * A custom button: the same CustomReports row as a custom message, as DBHelper.getCustomButtons
 * reads it.
 */
public class CustomButtonsSetters extends MainCustomReportsSetters {

    public CustomButtonsSetters(int id, String title, String message, String time) {
        super(id, title, message, time);
    }
}
