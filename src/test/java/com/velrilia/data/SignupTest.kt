/*
 * Robolectric tests of registration driven through the screens, using the typing, clicking,
 * waiting, dialog and toast helpers inherited from AppTest. Both tests reach the sign-up screen
 * through the sign-in screen's link. The register helper then fills the five fields in a fixed
 * order and presses the sign-up button. A good registration must start the dashboard and store a
 * login token and user ID that fetch a matching profile. Rejected input must show its message and
 * start nothing.
 */
package com.velrilia.data

import com.velrilia.data.base.constant.AppService
import com.velrilia.data.prefrences.MyPreferenceManager
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.login.view.LoginActivity
import com.velrilia.data.ui.signup.view.SignupActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SignupTest : AppTest() {
    @Test
    fun registerFromTheSignInScreenCreatesTheUserAndOpensTheDashboard() {
        val signup = openSignup()
        register(signup, "Nila", "Rao", "9876543210", "nila@example.com", "nila12345")
        // Peeking leaves the started intent queued, so the next line can still take it.
        waitFor("the dashboard to start") { shadowOf(signup).peekNextStartedActivity() != null }
        assertEquals(DashBoardActivity::class.java.name, shadowOf(signup).nextStartedActivity.component!!.className)
        val app = RuntimeEnvironment.getApplication()
        // The stored login token must be accepted by the service; blockingFirst waits for the
        // first answer, and the !! fails the test when that answer carries no user data.
        val user = AppService.createService(app).callGetUserProfile(MyPreferenceManager(app).loginToken).blockingFirst().userData!!
        assertEquals(listOf("nila@example.com", "Nila", "Rao", "9876543210", user.id),
            listOf(user.email, user.firstname, user.lastname, user.phonenumber, MyPreferenceManager(app).userID))
    }

    @Test
    fun registerRejectsEachMissingOrBadFieldWithItsMessage() {
        val signup = openSignup()
        val good = listOf("Nila", "Rao", "9876543210", "nila@example.com", "nila12345")
        val messages = listOf(R.string.enter_first_name, R.string.enter_last_name, R.string.enter_mobile, R.string.enter_email, R.string.enter_password)
        for (i in good.indices) {
            // Each pass blanks one field of a fresh copy of the good values, for example i = 3
            // blanks the email, so the message list must follow the field order that register
            // types in.
            register(signup, *good.toMutableList().also { it[i] = "" }.toTypedArray())
            assertEquals(signup.getString(messages[i]), dialogMessage())
        }
        register(signup, "Nila", "Rao", "9876543210", "nila@example", "nila12345")
        assertEquals(signup.getString(R.string.invalid_email), dialogMessage())
        register(signup, "Nila", "Rao", "9876543210", "asha@example.com", "nila12345")
        waitFor("the server's answer") { toast() != null }
        assertEquals("The email has already been taken.", toast())
        assertEquals(null, shadowOf(signup).peekNextStartedActivity())
    }

    /** Opens the sign-up screen the way a user does: the link on the sign-in screen. */
    private fun openSignup(): SignupActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        click(login.findViewById(R.id.tvSignup))
        return Robolectric.buildActivity(SignupActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun register(signup: SignupActivity, vararg fields: String) {
        listOf(R.id.edFirstName, R.id.edLastName, R.id.edMobile, R.id.edEmail, R.id.edPassword)
            .forEachIndexed { i, id -> type(signup.findViewById(id), fields[i]) }
        click(signup.findViewById(R.id.btnSignup))
    }
}
