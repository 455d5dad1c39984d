/*
 * Shows a settings screen as a list of four fixed labels and opens a child screen in
 * R.id.child_container when one is tapped. Once the view exists, setupData creates the adapter and
 * subscribes to its clicks, and addMenuData then fills the list. A click travels from the row view
 * through the adapter to openMenuScreen. openMenuScreen picks the screen by comparing the label
 * with the same string resources used to build the list. The My Groups screen can also be shown by
 * a direct call or by the create-rooms callback.
 */
package com.velrilia.data.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrilia.data.R
import com.velrilia.data.base.BaseFragment
import com.velrilia.data.databinding.FragmentSettingsBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.ui.changepassword.view.ChangePasswordFragment
import com.velrilia.data.ui.dashboard.viewmodel.MenuItemOption
import com.velrilia.data.ui.profile.view.UserProfileFragment
import com.velrilia.data.ui.settings.view.adapter.SettingsAdapter
import com.velrilia.data.ui.settings.view.creategroups.view.CreateGroupsFragment
import com.velrilia.data.ui.settings.view.createrooms.view.CreateRoomsFragment
import com.velrilia.data.ui.settings.view.mygroups.view.MyGroupsFragment
import com.velrilia.data.utils.Common

class SettingsFragment : BaseFragment(), CreateRoomsFragment.OnFragmentInteractionListener {

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var settingsAdapter: SettingsAdapter
    private var showEditFragment: Boolean = false

    /**
     * This list lives on the fragment instance and is handed to the adapter by reference, so the
     * adapter shows this same list object.
     */
    private val arrayMenuItem = mutableListOf<MenuItemOption>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupData()
        // setupData must run first, because addMenuData uses the lateinit settingsAdapter and
        // would throw if it were not yet assigned.
        addMenuData()
    }

    private fun initView() {}

    /**
     * Matches the clicked label against the string resources from addMenuData, and a label with no
     * branch does nothing. Each branch adds the fragment on top of what R.id.child_container
     * already holds and records it on the back stack under that label, so Back removes it.
     */
    private fun openMenuScreen(selectMenuItem: MenuItemOption) {
        when {
            selectMenuItem.optionName == (getString(R.string.my_profile)) -> {
                childFragmentManager.beginTransaction().add(R.id.child_container,
                        UserProfileFragment())
                        .addToBackStack(
                                getString(R.string.my_profile)
                        )
                        .commit()
            }
            selectMenuItem.optionName == (getString(R.string.create_group)) -> {
                childFragmentManager.beginTransaction().add(R.id.child_container,
                        CreateGroupsFragment(),
                )
                        .addToBackStack(
                                getString(R.string.create_group)
                        )
                        .commit()
            }
            selectMenuItem.optionName == (getString(R.string.my_group)) -> {
                childFragmentManager.beginTransaction().add(R.id.child_container,
                        MyGroupsFragment())
                        .addToBackStack(
                                getString(R.string.my_group)
                        )
                        .commit()
            }
            selectMenuItem.optionName == (getString(R.string.change_password)) -> {
                childFragmentManager.beginTransaction().add(R.id.child_container,
                        ChangePasswordFragment())
                        .addToBackStack(
                                getString(R.string.change_password)
                        )
                        .commit()
            }
        }
    }

    /**
     * Unlike the menu branches, this replaces the current child with a fresh MyGroupsFragment,
     * still on the back stack.
     */
    fun setMyGroupFragment(){
        childFragmentManager.beginTransaction().replace(R.id.child_container,
                MyGroupsFragment())
                .addToBackStack(
                        getString(R.string.my_group)
                )
                .commit()
    }

    private fun setupData() {
        binding.rvSettings.layoutManager = LinearLayoutManager(requireContext())
        settingsAdapter = SettingsAdapter()
        binding.rvSettings.adapter = settingsAdapter
        // The subscription is added to the base class's compositeDisposable through autoDispose.
        settingsAdapter.itemClick.subscribe {
            openMenuScreen(it)
        }.autoDispose(compositeDisposable)
    }

    private fun addMenuData() {
        // The fragment can outlive its view, so clearing first means a second onViewCreated leaves
        // four items rather than eight.
        arrayMenuItem.clear()
        val myProfileItem = MenuItemOption(getString(
            R.string.my_profile))
        arrayMenuItem.add(myProfileItem)

        val createGroupItem = MenuItemOption(getString(
                R.string.create_group))
        arrayMenuItem.add(createGroupItem)

        val myGroupItem = MenuItemOption(getString(
                R.string.my_group))
        arrayMenuItem.add(myGroupItem)

        val changePasswordItem = MenuItemOption(getString(
                R.string.change_password))
        arrayMenuItem.add(changePasswordItem)

        settingsAdapter.getMenuList(arrayMenuItem)
    }

    /**
     * Reached through CreateRoomsFragment.OnFragmentInteractionListener, and after logging it does
     * the same replace as setMyGroupFragment.
     */
    override fun onFragmentInteraction() {
       Common.printlog("onFragmentIn", "Test")
        childFragmentManager.beginTransaction().replace(R.id.child_container,
                MyGroupsFragment())
                .addToBackStack(
                        getString(R.string.my_group)
                )
                .commit()
    }
}
