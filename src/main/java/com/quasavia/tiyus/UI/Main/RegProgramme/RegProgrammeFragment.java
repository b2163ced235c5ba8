/*
 * Only inflates its layout. Nothing registers this page as a click listener and nothing needs
 * refreshing when it is shown again, so onClick and reShow stay empty.
 */
package com.quasavia.tiyus.UI.Main.RegProgramme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicFragment;

/**
 * Timetable tab (课表): a plain page of its own.
 */
public class RegProgrammeFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reg_programme, container, false);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void reShow() {

    }
}
