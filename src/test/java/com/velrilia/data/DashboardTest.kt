/*
 * Drives DashBoardActivity after a real sign-in against the stub server and checks its header
 * summary, the side menu switching between My Account and Settings, a confirmed logout, a session
 * the server has forgotten, opening with no network, and the shared loading dialogs surviving
 * repeated show and dismiss calls. The tests that leave the dashboard end in assertBackAtSignIn,
 * which first idles the main looper so queued work runs. It then checks the started sign-in
 * activity, that the dashboard is finishing, and that the stored token is empty.
 */
package com.velrilia.data

import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.velrilia.data.prefrences.MyPreferenceManager
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.myaccounts.view.MyAccountsFragment
import com.velrilia.data.ui.settings.view.SettingsFragment
import com.velrilia.data.utils.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DashboardTest : AppTest() {
    @Test
    fun dashboardShowsMyAccountWithItsSummaryAndTheMenuSwitchesSections() {
        val dashboard = signIn() // My Account opens only once the service token has come
        val header = listOf(R.id.tv_hotel_name, R.id.tv_total_device_value, R.id.tv_online_device_value, R.id.tv_offline_device_value)
            .map { dashboard.findViewById<TextView>(it) }
        // The hotel name view holds the placeholder "My group" until the summary arrives, so its
        // change marks the moment the other header values are filled too.
        waitFor("the header summary") { header[0].text.toString() != "My group" }
        // Name, total, online and offline counts as the stub server serves them: 5 devices, 4
        // online, 1 offline.
        assertEquals(listOf("Hotel Aurora", "5", "4", "1"), header.map { it.text.toString() })
        // The average AQI is computed by the app, so only its form is checked: whole digits with
        // no decimal part.
        assertTrue(dashboard.findViewById<TextView>(R.id.tv_avg_aqi_value).text.matches(Regex("\\d+")))

        // Position 1 of the menu opens Settings and position 0 opens My Account again; menuIcon
        // needs the RecyclerView's rows to be laid out.
        click(menuIcon(dashboard, 1))
        assertTrue(shown(dashboard) is SettingsFragment)
        click(menuIcon(dashboard, 0))
        assertTrue(shown(dashboard) is MyAccountsFragment)
    }

    @Test
    fun logOutAsksFirstThenClearsTheTokenAndReturnsToSignIn() {
        val dashboard = signIn()
        click(dashboard.findViewById(R.id.iv_logout))
        assertEquals("Are you sure you want to Logout?", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertBackAtSignIn(dashboard)
    }

    @Test
    fun anExpiredSessionReturnsToSignIn() {
        val dashboard = signIn()
        server.reset() // the server forgets every token
        click(menuIcon(dashboard, 0)) // My Account reloads the devices with the stale token
        // The app notices the rejected token only when the reload's answer comes back on another
        // thread, so the test waits until an activity start is queued.
        waitFor("the sign-in screen") { shadowOf(dashboard).peekNextStartedActivity() != null }
        assertBackAtSignIn(dashboard)
    }

    @Test
    fun dashboardOpenedOfflineSaysSoAndLeavesNoLoadingDialog() {
        // Going offline before the activity is built makes the dashboard's first network check
        // fail.
        offline()
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        assertEquals(dashboard.getString(R.string.NO_INTERNET_CONNECTION), toast())
        // Any dialog still showing would be a loading dialog left open by the failed start.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aLoadingDialogShownAgainBeforeItsDismissalLeavesNoneBehind() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Two shows followed by one dismiss must leave nothing showing, and the same holds for
        // showPDialog then showProgressDialog closed by a single dismissPDialog.
        Common.showLoadingDialog(login)
        Common.showLoadingDialog(login)
        Common.dismissLoadingDialog()
        Common.showPDialog(login)
        Common.showProgressDialog(login)
        Common.dismissPDialog()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    private fun assertBackAtSignIn(dashboard: DashBoardActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the queued intent off the queue; component!! fails the test if
        // that intent names no explicit class.
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertTrue(dashboard.isFinishing)
        // A fresh MyPreferenceManager reads the stored preferences; the empty string shows the
        // token was cleared.
        assertEquals("", MyPreferenceManager(RuntimeEnvironment.getApplication()).loginToken)
    }

    /**
     * The fragment currently in the dashboard's main container, or null if none is attached.
     */
    private fun shown(dashboard: DashBoardActivity) = dashboard.supportFragmentManager.findFragmentById(R.id.main_container)

    /**
     * Takes the menu row at [position] as laid out by the RecyclerView; getChildAt returns null,
     * and this throws, if that row is not laid out.
     */
    private fun menuIcon(dashboard: DashBoardActivity, position: Int): ImageView =
        dashboard.findViewById<RecyclerView>(R.id.rv_menu).getChildAt(position).findViewById(R.id.iv_menu)
}
