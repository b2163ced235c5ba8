/*
 * onCreateView hands off to the page's initView. showLoading and dismissLoading share one lazily
 * built progress dialog per page. showLoading has to run on the main thread, since it builds and
 * shows a dialog; dismissLoading can be called from anywhere because it posts its work to the main
 * looper.
 */
package com.quasavia.tiyus.UI.Basic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of every tab page: the page builds its view in initView, is its own click listener and is
 * told by reShow when MainActivity shows it again.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Made on the first showLoading and reused after that.
     */
    private ProgressDialog loading;

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void reShow();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the one loading indicator of this page; a second call while it shows keeps it.
     */
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(getActivity());
            loading.setMessage("加载中...");
        }
        loading.show();
    }

    /**
     * May be called from a worker thread: the indicator is taken away on the main thread.
     */
    public void dismissLoading() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, so a dismiss with no dialog yet, or with one already
                // closed, does nothing.
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }
}
