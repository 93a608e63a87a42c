// Stand-in for the app's sign-in, which is not part of this code: it leaves the signed-in user in
// the app's preferences, where the app reads them.
package com.talrolix.stubs;

import android.content.Context;

import com.talrolix.utility.Constants;
import com.talrolix.utility.SharedPref;

/**
 * Sets three string entries: logged-in flag YES, user id, phone number.
 */
public class SignIn {

    public static void signIn(Context context, String userId, String phoneNumber) {
        SharedPref sharedPref = new SharedPref(context);
        sharedPref.setString(Constants.LOGGED_IN, Constants.YES);
        sharedPref.setString(Constants.USER_ID, userId);
        sharedPref.setString(Constants.PHONE_NUMBER, phoneNumber);
    }
}
