/*
 * Click listener that captures a group id, type, floor id, room id and dialog at construction. On
 * each click it passes them, with the clicked view, to the static
 * MyGroupsFragment.onDeleteClicked. The captured values never change, so a different group or
 * dialog needs a new listener.
 */
package com.velrilia.data.ui.settings.view.mygroups.view;

import android.app.Dialog;
import android.view.View;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final MyGroupsFragment fragment;
    public final int groupId;
    public final String type;
    public final String floorId;
    public final String roomId;
    public final Dialog dialog;

    public DeleteDialogClickListener(MyGroupsFragment fragment, int groupId, String type, String floorId, String roomId, Dialog dialog) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.type = type;
        this.floorId = floorId;
        this.roomId = roomId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MyGroupsFragment.onDeleteClicked(fragment,
                groupId,
                type,
                floorId,
                roomId,
                dialog,
                view);
    }
}
