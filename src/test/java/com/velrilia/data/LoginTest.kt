package com.velrilia.data

import com.velrilia.data.base.constant.AppService
import com.velrilia.data.ui.login.viewmodel.LoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LoginTest : AppTest() {
    @Test
    fun loginViewModelSignsInAgainstTheServerAndReportsAWrongPassword() {
        val model = LoginViewModel(AppService.createService(RuntimeEnvironment.getApplication()))
        model.callLoginApiRequest("asha@example.com", "asha12345")
        waitFor("the token") { model.userToken.value != null }
        assertEquals("asha@example.com", model.getLoginDetails.value!!.email)

        model.callLoginApiRequest("asha@example.com", "wrong-password")
        waitFor("the error") { model.error_message.value != null }
        assertNotNull(model.error_message.value)
    }
}
