package com.velrilia.data.base.network

import android.app.Application

/**
 * Network state holder created by BaseFragment for the application.
 */
class NetworkObserver(val application: Application)
