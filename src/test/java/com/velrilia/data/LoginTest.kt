/*
 * Checks sign-in at two levels against the stub server. One level is LoginViewModel called
 * directly. The other is LoginActivity, driven through its fields and button as a user would. The
 * view-model tests wait for LiveData values posted back to the main looper. The activity tests
 * read validation dialogs, toasts and queued activity starts. Two cases cover the failures: a
 * server that cannot be reached, and a server that answers with an HTML error page instead of
 * JSON.
 */
package com.velrilia.data

import android.app.Activity
import com.velrilia.data.base.constant.AppService
import com.velrilia.data.prefrences.MyPreferenceManager
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {
    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun loginViewModelSignsInAgainstTheServerAndReportsAWrongPassword() {
        // The model gets the same service that the app builds for itself, so its calls reach the
        // URL that AppTest sets for this test.
        val model = LoginViewModel(AppService.createService(app))
        model.callLoginApiRequest("asha@example.com", "asha12345")
        // The token LiveData is filled from the network answer, so waitFor idles the main looper
        // until the value has been posted.
        waitFor("the token") { model.userToken.value != null }
        assertEquals("asha@example.com", model.getLoginDetails.value!!.email)

        // The same model is used again; a rejected password must surface in error_message and not
        // as a second token.
        model.callLoginApiRequest("asha@example.com", "wrong-password")
        waitFor("the error") { model.error_message.value != null }
        assertNotNull(model.error_message.value)
    }

    @Test
    fun appOpensOnTheSignInScreen() {
        // The launcher intent comes from the manifest; !! fails the test when the package declares
        // no launchable activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        assertTrue(activity is LoginActivity)
        // isShown is true only when the button and all of its parents are visible, so this catches
        // a sign-in form that stays hidden.
        assertTrue(activity.findViewById<android.view.View>(R.id.btnLogin).isShown)
    }

    @Test
    fun signInOpensTheDashboardWithTheServersSession() {
        // Uses the second account, so a session left over from the default account would fail the
        // comparison below.
        signIn("ravi@example.com", "ravi12345")
        val preference = MyPreferenceManager(app)
        // blockingFirst waits on this thread for the profile answer, which is fetched with the
        // token the sign-in stored; userData!! fails the test if the profile is missing.
        val user = AppService.createService(app).callGetUserProfile(preference.loginToken).blockingFirst().userData!!
        // Both the email and the stored user ID must match the server's profile for the signed-in
        // token.
        assertEquals(listOf("ravi@example.com", user.id), listOf(user.email, preference.userID))
    }

    @Test
    fun signInRejectsEachBadInputWithItsMessage() {
        // Each bad input is caught before any request is made, and its message appears in the
        // newest dialog, which dialogMessage reads.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signInWith(login, "", "asha12345")
        assertEquals(login.getString(R.string.enter_email), dialogMessage())
        // An address with no dot after the @ counts as invalid here, not as missing.
        signInWith(login, "asha@example", "asha12345")
        assertEquals(login.getString(R.string.invalid_email), dialogMessage())
        signInWith(login, "asha@example.com", "")
        assertEquals(login.getString(R.string.enter_password), dialogMessage())
        signInWith(login, "asha@example.com", "wrong-password")
        // Only a well-formed email and password reach the server, whose refusal arrives later as a
        // toast that carries the server's own text.
        waitFor("the server's answer") { toast() != null }
        assertEquals("Invalid email or password.", toast())
        // peekNextStartedActivity does not take the intent off the queue; null means no failed
        // attempt opened the dashboard.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun signInReportsAnUnreachableServerAndAGatewayErrorPage() {
        System.setProperty("airdata.server.url", "http://127.0.0.1:1") // nothing listens there
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        signInWith(login, "asha@example.com", "asha12345")
        // The connection is refused, and the app must turn that into its generic failure toast.
        waitFor("the failure message") { toast() == login.getString(R.string.failure_message) }
        // The failure path must also close the loading dialog that the sign-in opened.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        server.gatewayPage = "<html><body><h1>502 Bad Gateway</h1></body></html>" // a gateway's error page instead of the API's JSON
        // The stub is reachable again, but now answers every request with the HTML page.
        System.setProperty("airdata.server.url", server.baseUrl())
        // A fresh service is built after the property changes, so this model talks to the stub
        // again.
        val model = LoginViewModel(AppService.createService(app))
        model.callLoginApiRequest("asha@example.com", "asha12345")
        // Passing needs only that isError gets a value; waitFor fails the test on timeout, so no
        // further assertion follows.
        waitFor("the error") { model.isError.value != null }
    }

    /**
     * Fills both fields and taps the button after the click throttle, with no waiting for the
     * answer.
     */
    private fun signInWith(login: LoginActivity, email: String, password: String) {
        type(login.findViewById(R.id.edEmail), email)
        type(login.findViewById(R.id.edPassword), password)
        click(login.findViewById(R.id.btnLogin))
    }
}
