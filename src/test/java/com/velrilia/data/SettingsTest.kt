/*
 * Drives the Settings screens under Robolectric as a user would, then checks both what the screens
 * show and what the stub server has stored. Each test starts from openSettings, which signs in and
 * sets d, so every screen helper depends on that call having run first. The helpers find views by
 * walking the view tree in order, and they wait on loading dialogs, toasts and success dialogs,
 * because lists and messages only appear once the server has answered. Server state is read back
 * through plain HTTP calls to its API with a fresh login token, and serverGroups renders it in the
 * same text format as seeded.
 */
package com.velrilia.data

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velrilia.data.ui.changepassword.view.ChangePasswordFragment
import com.velrilia.data.ui.dashboard.view.DashBoardActivity
import com.velrilia.data.ui.profile.view.UserProfileFragment
import com.velrilia.data.ui.settings.view.SettingsFragment
import com.velrilia.data.ui.settings.view.creategroups.view.CreateGroupsFragment
import com.velrilia.data.ui.settings.view.createrooms.view.CreateRoomsFragment
import com.velrilia.data.ui.settings.view.floorwisedevices.view.FloorWiseDevicesFragment
import com.velrilia.data.ui.settings.view.mygroups.view.MyGroupsFragment
import com.velrilia.data.utils.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The Settings screens, reached as a user does: sign in, the side menu's Settings icon, a settings row; against the stub server. */
class SettingsTest : AppTest() {
    /**
     * Assigned only in openSettings; any helper that reads it before a test has called
     * openSettings throws UninitializedPropertyAccessException.
     */
    private lateinit var d: DashBoardActivity
    /**
     * The groups the server starts with, in serverGroups' format: the group name, a colon, then
     * floors separated by "; ", each with its device serials in brackets and its rooms in
     * parentheses. In the first entry, First Floor has no devices of its own and two rooms with
     * one device each.
     */
    private val seeded = listOf("Hotel Aurora: Ground Floor[AQ-1001](); First Floor[](Room 201[AQ-1002], Conference Hall[AQ-1003])",
        "Head Office: Reception[AQ-1005]()")

    @Test
    fun settingsListOpensItsFourScreensAndEachGoesBack() {
        val settings = openSettings()
        // The row strings and the screen classes are paired by zip below, so both lists must keep
        // the same order.
        val rows = listOf(R.string.my_profile, R.string.create_group, R.string.my_group, R.string.change_password)
        assertEquals(rows.map { d.getString(it) }, texts(settings.requireView(), R.id.tv_menu_name))
        val screens = listOf(UserProfileFragment::class, CreateGroupsFragment::class, MyGroupsFragment::class, ChangePasswordFragment::class)
        for ((row, screen) in rows.zip(screens)) {
            val child = row(row)
            settle()
            assertTrue(screen.isInstance(child) && child.requireView().isShown)
            tap(R.id.iv_back, child.requireView())
            // Back must remove the child screen from the settings' container entirely, not just
            // hide it.
            assertNull(settings.childFragmentManager.findFragmentById(R.id.child_container))
        }
        tap(R.id.rl_edit, row("Hotel Aurora", row(R.string.my_group).requireView())) // the edit opens in the settings' place
        repeat(2) { d.onBackPressed() } // back, twice as the app asks, shows the settings again
        // The settings list fills again only after the back presses, so label waits until the My
        // Profile text shows.
        label(d.getString(R.string.my_profile), settings.requireView())
        assertEquals(rows.map { d.getString(it) }, texts(settings.requireView(), R.id.tv_menu_name))
    }

    @Test
    fun profileShowsTheUsersDetails() {
        val profile = openProfile()
        // Order follows profileFields: name, email, phone, address, as the server seeds them.
        assertEquals(listOf("Asha", "asha@example.com", "9876543210", "12 MG Road"), profileFields(profile))
        tap(R.id.iv_back, profile)
        // The profile is closed first so that the offline reopening starts from the settings list.
        offline()
        row(R.string.my_profile) // opened again, offline
        assertEquals(d.getString(R.string.NO_INTERNET_CONNECTION), toast())
        // Lets any loading dialog started by the offline attempt end before the test finishes.
        settle()
    }

    @Test
    fun editedNameAndAddressAreSavedOnTheServer() {
        val profile = openProfile()
        type(profile.findViewById(R.id.tv_user_name), "Asha Rao")
        type(profile.findViewById(R.id.edit_address), "7 Lake View Road")
        tap(R.id.btn_save_password, profile)
        waitFor("the saved profile") { toast() == "Profile updated successfully." }
        // Reads the profile back from the server itself, not from the screen, so the check covers
        // the saved data.
        val user = portal("getUserProfile")["data"].asJsonObject
        assertEquals(listOf("Asha Rao", "7 Lake View Road"), listOf(user["firstname"].asString, user["address"].asString))
    }

    @Test
    fun aPhotoChosenFromTheGalleryIsUploadedWithTheProfile() {
        val profile = openProfile()
        // The current avatar's bytes become the gallery photo's content, so the upload carries
        // real image data.
        val avatar = URL(portal("getUserProfile")["data"].asJsonObject["profileImg"].asString).readBytes()
        shadowOf(d.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only storage is granted at this point, yet the assertion below expects both permissions
        // in the request, camera first.
        tap(R.id.img_profile, profile) // the camera's permission is still missing: both are asked for
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(d).lastRequestedPermission?.requestedPermissions?.toList())
        shadowOf(d.application).grantPermissions(Manifest.permission.CAMERA)
        tap(R.id.img_profile, profile)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // "Choose from gallery"
        // The intent the dashboard started for a result is replayed into a real
        // ImagePickerActivity, so the picker's own code handles the gallery step.
        val request = shadowOf(d).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, request.intent).setup().get()
        val gallery = shadowOf(picker).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val photo = Uri.parse("content://media/external/images/media/42")
        // Reading the photo URI through the picker's content resolver then yields the avatar
        // bytes.
        shadowOf(picker.contentResolver).registerInputStream(photo, ByteArrayInputStream(avatar))
        // The results are passed back along the chain: the gallery's to the picker, then the
        // picker's result intent to the dashboard activity.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(d).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        tap(R.id.btn_save_password, profile)
        waitFor("the saved profile") { toast() == "Profile updated successfully." }
        val stored = portal("getUserProfile")["data"].asJsonObject["profileImg"].asString
        // The stored URL must point to a new file under /files/ with a numeric suffix, not to the
        // old avatar URL.
        assertTrue(stored, stored.matches(Regex(".*/files/profile-7-\\d+\\.jpg")))
        assertTrue(URL(stored).readBytes().isNotEmpty())
    }

    @Test
    fun leavingTheProfileBeforeTheSaveIsAnsweredKeepsTheAppRunning() {
        val profile = openProfile()
        type(profile.findViewById(R.id.tv_user_name), "Asha Rao")
        synchronized(server) { // the stub answers one request at a time, under its lock: the save's answer comes after the user has left
            tap(R.id.btn_save_password, profile)
            tap(R.id.iv_back, profile)
        }
        // The profile is opened anew; its name shows the late save only after the server has
        // answered it.
        val again = row(R.string.my_profile).requireView()
        waitFor("the saved name") { profileFields(again)[0] == "Asha Rao" }
    }

    @Test
    fun changedPasswordSignsInAndTheOldOneNoLonger() {
        val form = open(R.string.change_password).requireView()
        val fields = passwordFields(form)
        // A wrong old password comes first, so the form must show the failure toast and stay
        // usable for the second attempt.
        fill(fields, "not-my-password", "asha-new-2024", "asha-new-2024")
        tap(R.id.btn_save_password, form)
        waitFor("the failure message") { toast() == d.getString(R.string.failure_message) }
        settle()
        fill(fields, "asha12345", "asha-new-2024", "asha-new-2024")
        tap(R.id.btn_save_password, form)
        waitFor("the answer") { dialogMessage() == "Password changed successfully." }
        // After a successful change all three fields are cleared.
        assertEquals(listOf("", "", ""), fields.map { it.text.toString() })
        // Login status 1 for the new password and 0 for the old one shows the server has switched
        // passwords.
        assertEquals(listOf(1, 0), listOf("asha-new-2024", "asha12345").map { login(it)["status"].asInt })
    }

    @Test
    fun createdGroupWithItsNamedSubGroupsIsSavedAndOpensTheDevicesStep() {
        val next = createGroup("Riverside Mall", listOf("Level A", "Level B"), sections = false)
        assertTrue(next is FloorWiseDevicesFragment)
        settle()
        assertEquals(listOf("Level A", "Level B"), texts(next.requireView(), R.id.tv_floor))
        // The new group is appended after the seeded ones; its floors have no devices and no rooms
        // yet.
        assertEquals(seeded + "Riverside Mall: Level A[](); Level B[]()", serverGroups())
    }

    @Test
    fun sectionsAddedToASubGroupAreSavedOnTheServer() {
        val next = createGroup("Riverside Mall", listOf("Level A"), sections = true)
        assertTrue(next is CreateRoomsFragment)
        settle()
        val rooms = next.requireView()
        // One plus tap adds a second room field, so the two names below fill two fields.
        tap(R.id.card_plus, rooms)
        fill(fields(rooms, R.id.edit_room_name), "Food Court", "Cinema")
        tap(R.id.btn_room_save, rooms)
        awaitSuccess("Room added")
        assertEquals(seeded + "Riverside Mall: Level A[](Food Court[], Cinema[])", serverGroups())
    }

    @Test
    fun devicesAddedOnTheSubGroupsScreenGoToTheSelectedSubGroup() {
        val screen = createGroup("Riverside Mall", listOf("Level A", "Level B"), sections = false).requireView()
        label("Store Room", screen) // the devices have come; the first-run walkthrough shows over them
        tap(R.id.tv_skip, screen)
        tapRow("Level B", screen)
        tap(R.id.card_plus, row("Store Room", screen))
        tap(R.id.card_plus, row("Store Room", screen))
        // A second plus on a device that is already assigned is refused with this toast.
        assertEquals("Device already Assigned", toast())
        tapRow("Level A", screen) // the device shows where it went
        assertEquals(listOf("(Level B)"), texts(screen.findViewById(R.id.rv_device_list), R.id.tv_assign_name))
        tap(R.id.btn_room_save, screen)
        awaitSuccess("Device added")
        // Level A stays empty and the one new serial sits on Level B, the sub-group that was
        // selected.
        assertEquals(seeded + "Riverside Mall: Level A[](); Level B[AQ-1004]()", serverGroups())
        afterTheMessage()
        // After the success message, the app returns to the settings screen in the main container.
        assertTrue(shown() is SettingsFragment)
    }

    @Test
    fun devicesAddedOnTheSectionsScreenGoToTheSelectedSection() {
        val groups = openMyGroups()
        tapRow("First Floor", groups)
        tapRow("Room 201", groups)
        tap(R.id.rl_edit, row("Room 201", groups))
        val screen = (shown() as CreateRoomsFragment).requireView()
        settle()
        tap(R.id.btn_room_next, screen)
        settle()
        tap(R.id.tv_skip, screen) // the first-run walkthrough
        assertTrue(screen.findViewById<View>(R.id.btn_room_save).isEnabled) // the sections can still be saved
        assertTrue(row("Ground Floor", screen).findViewById<View>(R.id.iv_up_down_arrow).isShown) // its devices fold
        tapRow("Ground Floor", screen) // a sub-group without sections: a device put on it and taken off again
        tap(R.id.card_plus, row("Reception", screen.findViewById(R.id.rv_device_list)))
        tap(R.id.card_minus, row("Reception", screen.findViewById(R.id.rv_device_list)))
        tapRow("First Floor", screen)
        tap(R.id.iv_up_down_arrow, row("First Floor", screen)) // shows its sections
        tapRow("Room 201", screen)
        // Device rows in this list are labelled with the device name followed by its floor and
        // room in parentheses.
        tap(R.id.card_minus, row("Room 201(First Floor, Room 201)", screen)) // the section's device, taken off
        tapRow("Conference Hall", screen) // the section, listed before the device of that name
        tap(R.id.card_plus, row("Store Room", screen))
        tap(R.id.btn_device_save, screen)
        awaitSuccess("Device added")
        // Ground Floor is unchanged because its device was added and then removed; Room 201 lost
        // its device, and Conference Hall gained the new one beside its existing one.
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001](); First Floor[](Room 201[], Conference Hall[AQ-1003,AQ-1004])",
            seeded[1]), serverGroups())
        afterTheMessage()
        assertTrue(shown() is SettingsFragment)
    }

    @Test
    fun aSectionsDeviceTakenOffOnTheSubGroupsScreenIsNoLongerSaved() {
        val groups = openMyGroups()
        tap(R.id.rl_edit, row("Hotel Aurora", groups))
        val edit = shown() as CreateGroupsFragment
        val form = edit.requireView()
        tap(R.id.tv_skip, form) // the first-run walkthrough
        click(form.findViewById(R.id.chk_add_room)) // no sections this time: the sub-groups' devices step
        tap(R.id.btn_floor_next, form)
        awaitSuccess("Updated Group")
        afterTheMessage()
        // The next step opens inside the edit screen's own container, not the main container.
        val screen = edit.childFragmentManager.findFragmentById(R.id.create_group_container)!!.requireView()
        label("Store Room", screen)
        label("First Floor", screen.findViewById(R.id.rv_floor_devices)) // the group's structure has come too
        tap(R.id.tv_skip, screen)
        tap(R.id.card_minus, row("Room 201", screen.findViewById(R.id.rv_device_list))) // the device of section Room 201
        tap(R.id.btn_room_save, screen)
        awaitSuccess("Device added")
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001](); First Floor[](Room 201[], Conference Hall[AQ-1003])", seeded[1]),
            serverGroups())
    }

    @Test
    fun myGroupsShowsGroupsSubGroupsSectionsAndDevicesAsSelected() {
        val groups = openMyGroups()
        // Only groups and sub-groups are checked first, because sections and devices depend on the
        // selection.
        assertEquals(listOf(listOf("Hotel Aurora", "Head Office"), listOf("Ground Floor", "First Floor")), columns(groups).take(2))
        tapRow("First Floor", groups)
        assertEquals(listOf("Room 201", "Conference Hall"), columns(groups)[2])
        tapRow("Conference Hall", groups)
        assertEquals(listOf("Conference Hall"), columns(groups)[3])
        tapRow("Head Office", groups) // the previous group's sections and their devices go; its first sub-group's devices show
        assertEquals(listOf(listOf("Reception"), listOf<String>(), listOf("Reception")), columns(groups).drop(1))
        tapRow("Reception", groups)
        assertEquals(listOf(listOf("Hotel Aurora", "Head Office"), listOf("Reception"), listOf(), listOf("Reception")), columns(groups))
    }

    @Test
    fun editedGroupIsUpdatedOnTheServer() {
        val groups = openMyGroups()
        tapRow("Head Office", groups)
        tap(R.id.rl_edit, row("Head Office", groups))
        val edit = shown() as CreateGroupsFragment
        val form = edit.requireView()
        // The form opens in update mode, with the title, the group's name and the button text all
        // changed.
        assertEquals(listOf("Update Group", "Head Office", "Update"), listOf(R.id.tv_create_group, R.id.edit_group_name, R.id.btn_floor_next)
            .map { form.findViewById<TextView>(it).text.toString() })
        tap(R.id.tv_skip, form) // the first-run walkthrough
        type(form.findViewById(R.id.edit_group_name), "Head Office East")
        tap(R.id.card_plus, form)
        val names = fields(form, R.id.edit_floor_name)
        type(names.first(), "Lobby")
        type(names.first(), "") // emptied again: the name its hint shows stays
        // The plus tap added a second field after Reception's, so the last field receives the new
        // sub-group name.
        type(names.last(), "Annex")
        tap(R.id.btn_floor_next, form)
        awaitSuccess("Updated Group")
        // The group is renamed, Reception keeps its device, and Annex is added empty.
        assertEquals(listOf(seeded[0], "Head Office East: Reception[AQ-1005](); Annex[]()"), serverGroups())
        afterTheMessage()
        // The update moves on to the devices step inside the edit screen, just as creating a group
        // does.
        assertTrue(edit.childFragmentManager.findFragmentById(R.id.create_group_container) is FloorWiseDevicesFragment)
    }

    @Test
    fun deletingASectionASubGroupAndAGroupRemovesEachFromTheServerAndTheList() {
        val groups = openMyGroups()
        tapRow("First Floor", groups)
        tapRow("Conference Hall", groups)
        delete("Conference Hall", groups)
        assertEquals(listOf("Room 201"), columns(groups)[2])
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001](); First Floor[](Room 201[AQ-1002])", seeded[1]), serverGroups())
        delete("Room 201", groups) // a sub-group's last section
        // With its last section gone, the sections column and the devices column are both empty.
        assertEquals(listOf(listOf<String>(), listOf()), columns(groups).drop(2))
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001](); First Floor[]()", seeded[1]), serverGroups())
        delete("First Floor", groups)
        assertEquals(listOf("Ground Floor"), columns(groups)[1])
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001]()", seeded[1]), serverGroups())
        tapRow("Head Office", groups)
        delete("Reception", groups) // a group's only sub-group
        assertEquals(listOf(listOf("Hotel Aurora", "Head Office"), listOf<String>(), listOf(), listOf()), columns(groups))
        // A group without floors renders as its name, a colon and a space, because joining an
        // empty floor list yields "".
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001]()", "Head Office: "), serverGroups())
        delete("Head Office", groups) // the remaining group comes selected without its deleted sub-group
        assertEquals(listOf(listOf("Hotel Aurora"), listOf("Ground Floor"), listOf<String>(), listOf("Lobby Monitor")), columns(groups))
        assertEquals(listOf("Hotel Aurora: Ground Floor[AQ-1001]()"), serverGroups())
    }

    @Test
    fun settingsFormsRefuseMissingOrMismatchedFieldsWithTheirMessages() {
        val form = open(R.string.change_password).requireView()
        val fields = passwordFields(form)
        // Fills the three password fields, taps save, and expects the error on the field at this
        // index (0 old, 1 new, 2 confirm).
        fun refused(field: Int, message: String, vararg texts: String) {
            fill(fields, *texts)
            tap(R.id.btn_save_password, form)
            assertEquals(message, fields[field].error)
        }
        refused(0, "Please Old Password", "", "asha-new-2024", "asha-new-2024")
        refused(1, "Please New Password! minimum 8 character", "asha12345", "short12", "short12")
        refused(2, "Please Confirm Password", "asha12345", "asha-new-2024", "")
        refused(2, "Please make same as new password", "asha12345", "asha-new-2024", "asha-new-2025")
        tap(R.id.iv_back, form)
        val profile = row(R.string.my_profile).requireView()
        settle()
        type(profile.findViewById(R.id.tv_user_name), "  ")
        tap(R.id.btn_save_password, profile)
        assertEquals(d.getString(R.string.fill_first_name), toast())
        tap(R.id.iv_back, profile)
        val group = row(R.string.create_group).requireView()
        tap(R.id.tv_skip, group)
        tap(R.id.btn_floor_next, group)
        assertEquals("Please add group name", group.findViewById<EditText>(R.id.edit_group_name).error)
        // None of the refused forms reached the server: the old password still signs in, the name
        // is unchanged, and the groups are still the seeded ones.
        assertEquals(listOf(1, "Asha", seeded), listOf(login("asha12345")["status"].asInt,
            portal("getUserProfile")["data"].asJsonObject["firstname"].asString, serverGroups()))
    }

    @Test
    fun aGroupFormLeftWhileItsSuccessMessageShowsStaysClosed() {
        val crashes = mutableListOf<Throwable>() // the app's uncaught exceptions, which Robolectric only prints
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val form = open(R.string.create_group).requireView()
            tap(R.id.tv_skip, form) // the first-run walkthrough
            type(form.findViewById(R.id.edit_group_name), "Riverside Mall")
            tap(R.id.btn_floor_next, form)
            awaitSuccess("Create Group")
            tap(R.id.iv_back, form) // before the form moves on to the next step
            afterTheMessage()
        } finally {
            // Restored in finally, so that later tests keep the normal handler even when this one
            // fails.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(listOf<Throwable>(), crashes)
        // Leaving before the delayed step must keep the child container empty rather than reopen
        // the form.
        assertNull((shown() as SettingsFragment).childFragmentManager.findFragmentById(R.id.child_container))
    }

    @Test
    fun groupRequestsThatFailEndTheLoadingWithAMessage() {
        val form = open(R.string.create_group).requireView()
        tap(R.id.tv_skip, form) // the first-run walkthrough
        type(form.findViewById(R.id.edit_group_name), "Riverside Mall")
        // While this is set, the request gets this HTML page instead of JSON, which the group
        // request must treat as a failure.
        server.gatewayPage = "<html><body><h1>502 Bad Gateway</h1></body></html>" // a gateway's error page instead of the server's answer
        tap(R.id.btn_floor_next, form)
        failed()
        // Cleared so that the My Groups list below loads normally.
        server.gatewayPage = null
        tap(R.id.iv_back, form)
        val groups = row(R.string.my_group).requireView().also { settle() }
        tapRow("First Floor", groups)
        server.stop() // no answer at all
        tapRow("Room 201", groups)
        tap(R.id.rl_delete, row("Room 201", groups))
        // Confirms the delete dialog; with the server stopped, the request gets no answer.
        tap(R.id.btn_delete, ShadowDialog.getLatestDialog().findViewById(R.id.cl_delete))
        failed()
        tap(R.id.rl_edit, row("Room 201", groups)) // the sections screen asks for the devices and the group
        assertTrue(shown() is CreateRoomsFragment)
        failed()
    }

    // ----- the screens, as a user reaches and taps them -----

    private fun openSettings(): SettingsFragment {
        // Signs in anew on every call; the menu item at index 1 holds the Settings icon.
        d = signIn()
        click(d.findViewById<RecyclerView>(R.id.rv_menu).getChildAt(1).findViewById(R.id.iv_menu))
        return shown() as SettingsFragment
    }

    /**
     * Throws NullPointerException when no fragment is in the main container.
     */
    private fun shown() = d.supportFragmentManager.findFragmentById(R.id.main_container)!!

    /** Taps the settings row [label]; returns the screen that it opens. */
    private fun row(label: Int): Fragment {
        val settings = shown() as SettingsFragment
        // Matches the row text against the string resource; first throws NoSuchElementException
        // when no such row is in the tree.
        click(views(settings.requireView()).first { it.id == R.id.tv_menu_name && (it as TextView).text == d.getString(label) })
        return settings.childFragmentManager.findFragmentById(R.id.child_container)!!
    }

    private fun open(label: Int): Fragment {
        openSettings()
        return row(label)
    }

    /**
     * Waits for the groups list to load before the caller reads or taps it.
     */
    private fun openMyGroups() = open(R.string.my_group).requireView().also { settle() }

    private fun openProfile(): View {
        val profile = open(R.string.my_profile).requireView()
        // The email field filling shows that the server's profile has arrived.
        waitFor("the profile") { profileFields(profile)[1].isNotEmpty() }
        settle()
        return profile
    }

    private fun profileFields(profile: View) = listOf(R.id.tv_user_name, R.id.edit_email_id, R.id.edit_phone_number, R.id.edit_address)
        .map { profile.findViewById<TextView>(it).text.toString() }

    /** Fills the Create Group form as a user does and taps Next; returns the step shown after the success message. */
    private fun createGroup(name: String, floors: List<String>, sections: Boolean): Fragment {
        val create = open(R.string.create_group) as CreateGroupsFragment
        val form = create.requireView()
        tap(R.id.tv_skip, form) // the first-run walkthrough
        type(form.findViewById(R.id.edit_group_name), name)
        // The form starts with one sub-group field, so two names need one plus tap; repeat runs
        // zero times for one name or none.
        repeat(floors.size - 1) { tap(R.id.card_plus, form) }
        // fill pairs fields with names by zip, so any surplus on either side is ignored.
        fill(fields(form, R.id.edit_floor_name), *floors.toTypedArray())
        // Ticking this box makes Next lead to the sections step instead of the devices step.
        if (sections) click(form.findViewById(R.id.chk_add_room))
        tap(R.id.btn_floor_next, form)
        awaitSuccess("Create Group")
        afterTheMessage()
        return create.childFragmentManager.findFragmentById(R.id.create_group_container)!!
    }

    /** The shown names of My Groups' four columns: groups, sub-groups, sections, devices. */
    private fun columns(groups: View) = listOf(R.id.rv_my_group, R.id.rv_sub_group, R.id.rv_room_group, R.id.rv_device_group)
        .map { texts(groups.findViewById(it), R.id.tv_group_name) }

    /** Selects the My Groups row [name] (the first column that lists it), taps its delete icon and confirms. */
    private fun delete(name: String, groups: View) {
        tapRow(name, groups)
        tap(R.id.rl_delete, row(name, groups))
        // The dialog must ask with the resource message, a space, the name and " ?".
        assertEquals(d.getString(R.string.delete_message) + " " + name + " ?",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_delete_message_long).text.toString())
        tap(R.id.btn_delete, ShadowDialog.getLatestDialog().findViewById(R.id.cl_delete))
        // The dialog text names the deleted item, for example "Room 201 deleted".
        awaitSuccess("$name deleted")
    }

    private fun passwordFields(form: View) =
        listOf(R.id.edit_old_password, R.id.edit_new_password, R.id.edit_confirm_password).map { form.findViewById<EditText>(it) }

    /**
     * Throws ClassCastException if a view with this id is not an EditText.
     */
    private fun fields(root: View, id: Int) = views(root).filter { it.id == id }.map { it as EditText }

    /**
     * Stops at the shorter of fields and texts.
     */
    private fun fill(fields: List<EditText>, vararg texts: String) = fields.zip(texts).forEach { (field, text) -> type(field, text) }

    /**
     * Lists the tree in depth-first pre-order, root first and then children in order, so "first"
     * in the helpers means first in this order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /**
     * Hidden views are skipped, so collapsed or gone rows do not count.
     */
    private fun texts(root: View, id: Int) = views(root).filter { it.id == id && it.isShown }.map { (it as TextView).text.toString() }

    /** The first shown [text] in [root], once the app shows it (lists fill when the server's answers arrive). */
    private fun label(text: String, root: View): View {
        // Evaluated again after the wait, because the view can only be found once the app shows
        // it.
        val shown = { views(root).firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }
        waitFor("\"$text\"") { shown() != null }
        return shown()!!
    }

    /** The list row of the first shown [text] in [root]. */
    private fun row(text: String, root: View): View = generateSequence(label(text, root)) { it.parent as View }.first { it.parent is RecyclerView }

    /** Taps the first shown [text] in [root] where its row listens for taps. */
    private fun tapRow(text: String, root: View) = click(generateSequence(label(text, root)) { it.parent as View }.first { it.hasOnClickListeners() })

    private fun tap(id: Int, root: View) = click(root.findViewById(id))

    /** Waits until no loading dialog shows. */
    private fun settle() = waitFor("the loading to end") { !loading() }

    /** Waits until the loading ends with the app's failure message. */
    private fun failed() {
        settle()
        assertEquals(d.getString(R.string.failure_message), toast())
        // Reset so that later toast() checks see no older message.
        ShadowToast.reset()
    }

    /** Lets the 2 s pass after which the app closes a success message and moves on. */
    private fun afterTheMessage() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun awaitSuccess(message: String) = waitFor("\"$message\"") {
        // Any showing dialog counts if its tv_device_added text equals the message exactly.
        ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_device_added)?.text?.toString() == message }
    }

    // ----- the stub server, read through its own API -----

    private fun call(path: String, token: String = "", vararg headers: Pair<String, String>, form: String? = null): JsonObject {
        val c = URL(server.baseUrl() + "/portal.airdata.example/api/v1/" + path).openConnection() as HttpURLConnection
        // Login calls pass the default empty token.
        c.setRequestProperty("Authorization", token)
        headers.forEach { c.setRequestProperty(it.first, it.second) }
        // Writes a body only when form is given; setting doOutput turns the request into a POST.
        if (form != null) c.apply { doOutput = true }.outputStream.use { it.write(form.toByteArray()) }
        // Reads the error stream for statuses of 400 and above, so error answers are still parsed
        // as JSON.
        return JsonParser.parseString((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText()).asJsonObject
    }

    /**
     * Only the password is encoded; the email is already written percent-encoded.
     */
    private fun login(password: String) = call("login", form = "email=asha%40example.com&password=" + URLEncoder.encode(password, "UTF-8"))

    private fun portal(name: String, vararg headers: Pair<String, String>) =
        call(name, login("asha12345")["data"].asJsonObject["token"].asString, *headers)

    /** The user's groups as the server holds them: "group: floor[devices](room[devices], …); …". */
    private fun serverGroups(): List<String> {
        // The user id goes as a request header.
        val answer = portal("GetUserAllGroups", "userid" to "7")
        // Any status other than 1 gives an empty list, not an exception.
        if (answer["status"].asInt != 1) return emptyList()
        fun JsonObject.list(key: String) = this[key].asJsonArray.map { it.asJsonObject }
        // Joins serials with commas inside brackets; with no devices this gives "[]".
        fun JsonObject.devices() = list("devicelist").joinToString(",", "[", "]") { it["serialNo"].asString }
        return answer["data"].asJsonObject.list("grouplist").map { g ->
            g["group_name"].asString + ": " + g.list("floorlist").joinToString("; ") { f ->
                f["floor_name"].asString + f.devices() + f.list("roomlist").joinToString(", ", "(", ")") { it["room_name"].asString + it.devices() }
            }
        }
    }
}
