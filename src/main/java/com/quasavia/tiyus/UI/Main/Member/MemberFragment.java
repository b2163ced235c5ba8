/*
 * Inflates the member page and makes itself the listener of two rows; onClick tells them apart by
 * view id and starts the settings or agreement screen. reShow is empty because nothing on this
 * page changes while it is hidden.
 */
package com.quasavia.tiyus.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicFragment;

/**
 * Member tab: rows that open the settings screen and the user agreement.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        view.findViewById(R.id.ll_seeting).setOnClickListener(this);
        view.findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_seeting:
                startActivity(new Intent(getActivity(), SeetingActivity.class));
                break;
            case R.id.ll_user_agreement:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
        }
    }

    @Override
    public void reShow() {

    }
}
