/*
 * Callback a fragment uses to hand its host a group name and device summary strings, all nullable.
 */
package com.velrilia.data.base

interface FragmentToActivity {

	fun communicate(groupName: String?,avgAqi: String?,onlineDevice: String?,offlineDevice: String?,totalDevice: String?)
}
