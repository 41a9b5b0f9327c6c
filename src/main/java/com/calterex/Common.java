package com.calterex;

import android.content.SharedPreferences;

/**
 * The "MyPrefsFile" preferences shared by the screens. MainActivity and Profile set them;
 * EmergencyContact and DisplayImage only read them.
 */
public class Common {
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
}
