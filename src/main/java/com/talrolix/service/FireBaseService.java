/*
 * Whenever Firebase issues a new registration token, onTokenRefresh reads it from
 * FirebaseInstanceId and passes it to the private sendRegistrationToServer, which stores it in
 * shared preferences under Constants.FIREBASE_ID. The public no-argument overload only returns the
 * current token.
 */
package com.talrolix.service;

import android.util.Log;

import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FireBaseService extends FirebaseInstanceIdService {

    private SharedPref sharedPref;

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //Displaying token on logcat
        Log.d("mmmm", "Refreshed token: " + refreshedToken);
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // A new SharedPref is created on each call and replaces the field; all instances share one
        // preferences file.
        sharedPref = new SharedPref(this);
        sharedPref.setString(Constants.FIREBASE_ID, token);
    }

    /**
     * Reads the token straight from Firebase and does not look at the stored copy.
     */
    public String sendRegistrationToServer() {
        return FirebaseInstanceId.getInstance().getToken();
    }

}
