/*
 * Holds shared string keys and values for SharedPref entries, a set of external links, and tag and
 * request-code pairs for two task screens. Most fields are public static but not final, so any
 * class can reassign them at run time; only the four Task constants at the end are final.
 */
package com.talrolix.utility;

public class Constants {
    public static String LOGGED_IN = "logged_in";
    public static String YES = "yes";
    public static String NO = "no";
    public static String USER_ID = "user_id";
    public static String USER_NAME = "user_name";
    public static String EMAIL = "email";
    public static String PHONE_NUMBER = "phone_number";
    public static String REFERRAL_CODE = "referral_code";
    /**
     * FireBaseService stores the refreshed token under this key; unlike the other keys it is mixed
     * case, so reads must use this constant rather than a retyped literal.
     */
    public static String FIREBASE_ID = "FireBaseId";
    public static String SUCCESS = "success";
    public static String FBNAME = "FBNAME";
    public static String FBEMAIL = "FBEMAIL";
    /**
     * appUri1 to appUri9 are external links; appUri3 to appUri9 are Play Store app pages.
     */
    public static String appUri1 = "http://www.injoy.fun/InviteGP.html?linkId=2d5U4e5N";
    public static String appUri2 = "http://ndog.co/e/wux7q6/?t=1516106092254";
    public static String appUri3 = "https://play.google.com/store/apps/details?id=games.kapow.app";
    public static String appUri4 = "https://play.google.com/store/apps/details?id=com.datagenie.app";
    public static String appUri5 = "https://play.google.com/store/apps/details?id=info.earntalktime";
    public static String appUri6 = "https://play.google.com/store/apps/details?id=com.databuddy.app";
    public static String appUri7 = "https://play.google.com/store/apps/details?id=com.pokkt.app.pocketmoney";
    public static String appUri8 = "https://play.google.com/store/apps/details?id=com.balancehero.truebalance";
    public static String appUri9 = "https://play.google.com/store/apps/details?id=best.game.bulbsmash";

    /**
     * TaskOne and TaskTwo each pair a tag string with a request code, 100 and 101.
     */
    public static final String TaskOneFragment = "One";
    public static final String TaskTwoFragment = "Two";
    public static final int TaskOneRequestCode = 100;
    public static final int TaskTwoRequestCode = 101;

}
