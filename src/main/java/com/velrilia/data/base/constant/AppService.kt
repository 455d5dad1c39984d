/*
 * Creates the ApiInterface client from an OkHttp client, Gson conversion, an RxJava2 call adapter
 * and a main-thread callback executor.
 */
package com.velrilia.data.base.constant

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.velrilia.data.base.network.ApiInterface

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit service for ApiInterface. Every endpoint has an absolute URL; when the system
 * property airdata.server.url is set, https://<host>/<path> is sent to <airdata.server.url>/<host>/<path>.
 */
object AppService {
    /**
     * Retrofit requires a base URL ending in "/", and it is used only to resolve relative endpoint
     * URLs.
     */
    private const val BASE_URL = "https://portal.airdata.example/"

    /**
     * Each call builds a new OkHttpClient and Retrofit instance, and the system property is read
     * only at that moment. Setting it later affects only services created afterwards.
     */
    fun createService(context: Context): ApiInterface {
        val client = OkHttpClient.Builder()
        System.getProperty("airdata.server.url")?.let { server ->
            client.addInterceptor { chain ->
                val url = chain.request().url
                // The original host becomes the first path segment under the server URL, and the
                // encoded path and query are copied as they are, so escapes are not encoded twice.
                // The leading "/" is removed because addEncodedPathSegments would otherwise add an
                // empty segment, giving a double slash.
                val target = server.toHttpUrl().newBuilder().addPathSegment(url.host)
                    .addEncodedPathSegments(url.encodedPath.removePrefix("/")).encodedQuery(url.encodedQuery).build()
                chain.proceed(chain.request().newBuilder().url(target).build())
            }
        }
        // createAsync makes each Rx call run through OkHttp's own enqueue threads. This is why
        // subscribers such as SignUpViewModel move to the main thread with observeOn. The callback
        // executor covers only plain Call callbacks.
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client.build())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(ApiInterface::class.java)
    }

    /**
     * Returns exactly the same JSON-converting service as createService.
     */
    fun createXMLService(context: Context): ApiInterface = createService(context)
}
