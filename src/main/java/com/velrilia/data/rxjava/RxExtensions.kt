package com.velrilia.data.rxjava

import android.view.View

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

private const val CLICK_THROTTLE_MILLIS = 500L

/** Adds this subscription to [compositeDisposable], which disposes it with its owner. */
infix fun Disposable.autoDispose(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

@JvmName("autoDisposeOf")
fun autoDispose(disposable: Disposable, compositeDisposable: CompositeDisposable) = disposable.autoDispose(compositeDisposable)

/** Clicks on this view, the first of each burst only, on the main thread. */
fun View.throttleClicks(): Observable<Any> =
    RxView.clicks(this).throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

@JvmName("throttleClicksOf")
fun throttleClicks(view: View) = view.throttleClicks()
