/*
 * Base activity that builds the Retrofit API service in onCreate, hands subclasses the preference
 * store from ApplicationClass and clears their Rx subscriptions in onDestroy. appService is
 * lateinit, so a subclass may read it only after super.onCreate has run. The JvmName annotations
 * rename the generated property getters so they do not clash on the JVM with the explicit
 * getAppService and getPreference functions.
 */
package com.velrilia.data.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.velrilia.data.ApplicationClass
import com.velrilia.data.base.constant.AppService
import com.velrilia.data.base.network.ApiInterface
import com.velrilia.data.prefrences.PreferenceInterceptor

import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {
	@get:JvmName("appServiceProp")
	lateinit var appService: ApiInterface
	protected val compositeDisposable = CompositeDisposable()
	/**
	 * Read when the activity object is constructed, so ApplicationClass.instance must already be
	 * set by then.
	 */
	@get:JvmName("preferenceProp")
	protected val preference: PreferenceInterceptor = ApplicationClass.instance.getPreference()

	companion object {
		const val LOCATION_PERMISSION_REQUEST_CODE = 1000
		const val READ_STORAGE_PERMISSION_REQUEST_CODE = 1001
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		appService = AppService.createService(this)
	}

	fun getAppService(): ApiInterface = appService

	protected fun getPreference(): PreferenceInterceptor = preference

	override fun onDestroy() {
		// clear disposes every subscription added so far but leaves the container usable.
		compositeDisposable.clear()
		super.onDestroy()
	}
}
