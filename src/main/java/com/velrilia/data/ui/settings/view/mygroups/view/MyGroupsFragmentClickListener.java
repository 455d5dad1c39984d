package com.velrilia.data.ui.settings.view.mygroups.view;

import android.app.Dialog;
import android.view.View;

public final class MyGroupsFragmentClickListener implements View.OnClickListener {
    public final MyGroupsFragment fragment;
    public final int index;
    public final String first;
    public final String second;
    public final String third;
    public final Dialog dialog;

    public MyGroupsFragmentClickListener(MyGroupsFragment fragment, int index, String first, String second, String third, Dialog dialog) {
        this.fragment = fragment;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MyGroupsFragment._lambda$oxBQRp4PLX6t1_XfWByn55wJeag(fragment,
                index,
                first,
                second,
                third,
                dialog,
                view);
    }
}
