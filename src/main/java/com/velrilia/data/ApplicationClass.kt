/*
 * Sets up app-wide state when the application process starts. onCreate stores the application
 * instance and its context in companion fields and builds one preference wrapper, which callers
 * read back through getPreference.
 */
package com.velrilia.data

import android.app.Application
import android.content.Context

import com.velrilia.data.prefrences.MyPreferenceManager
import com.velrilia.data.prefrences.PreferenceInterceptor

class ApplicationClass : Application() {
    private val TAG: String = ApplicationClass::class.java.simpleName
    private lateinit var preferences: PreferenceInterceptor


    companion object {

        /**
         * These lateinit fields are filled only in onCreate, so reading them before it runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        lateinit var instance: ApplicationClass
        private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        preferences = MyPreferenceManager(this)

    }

    fun getPreference(): PreferenceInterceptor {
        return preferences
    }


}
