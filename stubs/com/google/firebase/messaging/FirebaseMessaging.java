// Stand-in for Firebase Messaging: only the static transport factory that is read.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static fa.w_2 n;
}
