// Stand-in for Firebase Authentication, a sign-in service that no registry here serves. It signs
// no one in: the user of this device is the one whose phone number the system property
// firebase.phoneNumber gives.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The user signed in on this device. */
    public FirebaseUser getCurrentUser() {
        return new FirebaseUser(System.getProperty("firebase.phoneNumber"));
    }
}
