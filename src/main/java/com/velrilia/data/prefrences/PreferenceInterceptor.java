/*
 * Contract for reading and writing app settings in getter and setter pairs. The settings are the
 * login and temporary tokens, a language type, three intro-screen flags, a user id, a secret key,
 * a profile URL and a current-date key. BaseActivity obtains an implementation from
 * ApplicationClass.instance.getPreference().
 */
package com.velrilia.data.prefrences;

public interface PreferenceInterceptor {
    String getLoginToken();
    void setLoginToken(String token);

    String getLoginTempToken();
    void setLoginTempToken(String temp_token);

    int getLanguageType();
    void setLanguageType(int language);

    boolean getFirstScreenIntro();
    void setFirstScreenIntro(boolean screen);

    boolean getSecondScreenIntro();
    void setSecondScreenIntro(boolean screen);

    boolean getThirdScreenIntro();
    void setThirdScreenIntro(boolean screen);

    int getUserID();
    void setUserID(int userID);

    String getSecretKey();
    void setSecretKey(String secret_key);

    String getUserProfileURL();
    void setUserProfileURL(String profileURL);

    String getCurrentDateKey();
    void setCurrentDateKey(String current_date);

    /**
     * Fields of a Java interface are implicitly public static final, so these strings are
     * constants shared by every implementation.
     */
    String PREF_LOGIN_TOKEN = "token";
    String PREF_LOGIN_TEMP_TOKEN = "temp_token";
    String PREF_LANGUAGE_TYPE = "language_type";
    String KEY_FIRST_SCREEN_INTRO = "first_screen";
    String KEY_SECOND_SCREEN_INTRO = "second_screen";
    String KEY_THIRD_SCREEN_INTRO = "third_screen";
    String KEY_USER_ID = "user_id";
    String PREF_SECRET_KEY = "secret_key";
    String KEY_LOGIN_USER_PROFILE = "login_user_profile";
    String PREF_CURRENT_DATE_KEY = "current_date";
}
