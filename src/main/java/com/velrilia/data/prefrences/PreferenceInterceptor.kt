package com.velrilia.data.prefrences

interface PreferenceInterceptor {
    fun getLoginToken(): String?
    fun setLoginToken(token: String?)

    fun getLoginTempToken(): String?
    fun setLoginTempToken(temp_token: String?)

    fun getLanguageType(): Int
    fun setLanguageType(language: Int)

    fun getFirstScreenIntro(): Boolean
    fun setFirstScreenIntro(screen: Boolean)

    fun getSecondScreenIntro(): Boolean
    fun setSecondScreenIntro(screen: Boolean)

    fun getThirdScreenIntro(): Boolean
    fun setThirdScreenIntro(screen: Boolean)

    fun getUserID(): Int
    fun setUserID(userID: Int)

    fun getSecretKey(): String?
    fun setSecretKey(secret_key: String)

    fun getUserProfileURL(): String?
    fun setUserProfileURL(profileURL: String)

    fun getCurrentDateKey(): String?
    fun setCurrentDateKey(current_date: String)

    companion object {
        const val PREF_LOGIN_TOKEN = "token"
        const val PREF_LOGIN_TEMP_TOKEN = "temp_token"
        const val PREF_LANGUAGE_TYPE = "language_type"
        const val KEY_FIRST_SCREEN_INTRO = "first_screen"
        const val KEY_SECOND_SCREEN_INTRO = "second_screen"
        const val KEY_THIRD_SCREEN_INTRO = "third_screen"
        const val KEY_USER_ID = "user_id"
        const val PREF_SECRET_KEY = "secret_key"
        const val KEY_LOGIN_USER_PROFILE = "login_user_profile"
        const val PREF_CURRENT_DATE_KEY = "current_date"
    }
}
