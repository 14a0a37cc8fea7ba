// Stand-in for Firebase Cloud Messaging (firebase-messaging, served only from Google's own
// repository): the service base class the app's FCM service extends. No FCM server reaches this
// machine, so it is never called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
