/*
 * Persists login tokens, language choice, intro-screen flags, the user ID, a secret key, a profile
 * URL and a date key in one private SharedPreferences file, implementing PreferenceInterceptor
 * with key constants imported from it. Each getter reads its key with a fixed default, and each
 * setter writes one key and applies it asynchronously.
 */
package com.velrilia.data.prefrences

import android.content.Context
import android.content.SharedPreferences
import com.velrilia.data.prefrences.PreferenceInterceptor.*

class MyPreferenceManager(context: Context) : PreferenceInterceptor {


    private var PREF_NAME = "AQI_TABLET"

    // Opened once per instance, and every accessor below shares it, so values written through one
    // instance are visible to others opening the same file name.
    private val preference: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)


    override fun getLoginToken(): String {
        // Passing null to setLoginToken removes the key, so this then returns the "" default
        // rather than null.
        return preference.getString(PREF_LOGIN_TOKEN, "").toString()
    }
    override fun setLoginToken(token: String?) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preference.edit().putString(PREF_LOGIN_TOKEN, token).apply()
    }

    override fun getLoginTempToken(): String {
        return preference.getString(PREF_LOGIN_TEMP_TOKEN, "").toString()
    }

    override fun setLoginTempToken(temp_token: String?) {
        preference.edit().putString(PREF_LOGIN_TEMP_TOKEN, temp_token).apply()
    }

    override fun getLanguageType(): Int {
        // An unset language reads as 0, so 0 doubles as the first-run language.
        return preference.getInt(PREF_LANGUAGE_TYPE, 0)
    }

    override fun setLanguageType(language: Int) {
        preference.edit().putInt(PREF_LANGUAGE_TYPE, language).apply()
    }

    override fun getFirstScreenIntro(): Boolean {
        // Each intro flag reads false until set, so a new install shows every intro.
        return preference.getBoolean(KEY_FIRST_SCREEN_INTRO, false)
    }

    override fun setFirstScreenIntro(screen: Boolean) {
        preference.edit().putBoolean(KEY_FIRST_SCREEN_INTRO, screen).apply()
    }

    override fun getSecondScreenIntro(): Boolean {
        return preference.getBoolean(KEY_SECOND_SCREEN_INTRO, false)
    }

    override fun setSecondScreenIntro(screen: Boolean) {
        preference.edit().putBoolean(KEY_SECOND_SCREEN_INTRO, screen).apply()
    }

    override fun getThirdScreenIntro(): Boolean {
        return preference.getBoolean(KEY_THIRD_SCREEN_INTRO, false)
    }

    override fun setThirdScreenIntro(screen: Boolean) {
        preference.edit().putBoolean(KEY_THIRD_SCREEN_INTRO, screen).apply()
    }
    override fun getUserID(): Int {
        return preference.getInt(KEY_USER_ID, 0)
    }

    override fun setUserID(userID: Int) {
        preference.edit().putInt(KEY_USER_ID, userID).apply()
    }

    override fun getSecretKey(): String? {
        // Declared nullable, but the "" default plus toString() makes the result non-null.
        return preference.getString(PREF_SECRET_KEY, "").toString()
    }

    override fun setSecretKey(secret_key: String) {
        preference.edit().putString(PREF_SECRET_KEY, secret_key).apply()
    }

    override fun getUserProfileURL(): String? {
        return preference.getString(KEY_LOGIN_USER_PROFILE, "").toString()
    }

    override fun setUserProfileURL(profileUrl: String) {
        preference.edit().putString(KEY_LOGIN_USER_PROFILE, profileUrl).apply()
    }

    override fun getCurrentDateKey(): String {
        return preference.getString(PREF_CURRENT_DATE_KEY, "").toString()
    }

    override fun setCurrentDateKey(current_date: String) {
        preference.edit().putString(PREF_CURRENT_DATE_KEY, current_date).apply()
    }
}
