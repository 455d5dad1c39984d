/*
 * Base ViewModel with a shared CompositeDisposable and LiveData for loading, error, failure and
 * message states. onCleared clears the disposables, and overrides must call super so this still
 * happens. The renamed JVM functions keep isError and isFail from clashing with the property
 * getters.
 */
package com.velrilia.data.base

import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel: ViewModel() {
	protected val compositeDisposable = CompositeDisposable()

	val isLoading=MutableLiveData<Boolean>()
	val isError=MutableLiveData<Throwable>()
	val isFail=MutableLiveData<String>()
	val errorMessage=MutableLiveData<String>()
	val message=MutableLiveData<String>()

	@JvmName("isErrorLiveData") fun isError() = isError
	@JvmName("isFailLiveData") fun isFail() = isFail

	@CallSuper
	override fun onCleared() {
		compositeDisposable.clear()
		super.onCleared()
	}
}
