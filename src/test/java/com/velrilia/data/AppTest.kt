package com.velrilia.data

import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.myaccounts.view.MyAccountsFragment
import com.velrilia.stub.StubServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Base of the app's tests: a fresh stub server per test, and the app pointed at it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        System.setProperty("airdata.server.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("airdata.server.url")
        server.stop()
    }

    /** Runs the main looper until [done] holds: the app's calls answer on other threads and post back to it. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Taps [view] as a user would, after the app's 500 ms click throttle on the main looper has passed. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(view: View, text: String) = (view as EditText).setText(text)

    /** The message of the newest validation / alert dialog that Common shows. */
    fun dialogMessage(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        val id = listOf(R.id.tv_msg, R.id.tvMessage, android.R.id.message).firstOrNull { dialog.findViewById<View>(it) != null }
        return id?.let { dialog.findViewById<TextView>(it).text.toString() }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Whether the app's loading dialog shows. */
    fun loading() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_please_wait) != null }

    /** Takes the device off the network, as NetworkProvider sees it. */
    fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /** Signs in through LoginActivity as a user does, and opens the dashboard it starts, with My Account shown. */
    fun signIn(email: String = "asha@example.com", password: String = "asha12345"): DashBoardActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login.findViewById(R.id.edEmail), email)
        type(login.findViewById(R.id.edPassword), password)
        click(login.findViewById(R.id.btnLogin))
        waitFor("the dashboard to start") { shadowOf(login).peekNextStartedActivity() != null }
        val intent = shadowOf(login).nextStartedActivity
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java, intent).setup().get()
        waitFor("My Account") { dashboard.supportFragmentManager.findFragmentById(R.id.main_container) is MyAccountsFragment }
        return dashboard
    }
}
