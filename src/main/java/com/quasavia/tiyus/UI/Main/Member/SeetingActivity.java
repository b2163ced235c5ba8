/*
 * Settings screen that shows the cache size, clears the cache after a confirm dialog, and answers
 * the update and about rows with toasts. onCreate binds the views and registers the activity as
 * the click listener for all three rows. onClick dispatches on the view id and reuses
 * TotalCacheSize to refresh the size text.
 */
package com.quasavia.tiyus.UI.Main.Member;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicActivity;
import com.quasavia.tiyus.UI.View.MyCancelDialog;
import com.quasavia.tiyus.utils.DataCleanManager;

public class SeetingActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_cache_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_cache_size);
        // tv_cache_size must be bound before this call, since TotalCacheSize writes into it.
        TotalCacheSize();
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_cache_size:
                new MyCancelDialog(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel),
                                R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm),
                                R.color.white, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing runs only from the positive button, and the
                                        // size is read again right after so the label shows what
                                        // is left.
                                        DataCleanManager.clearAllCache(SeetingActivity.this);
                                        TotalCacheSize();
                                    }
                                }).show();
                break;
            case R.id.ll_update:
                showToast("已经是最新版本了");
                break;
            case R.id.ll_guanyu:
                // The number shown is Build.VERSION.SDK_INT, the device's Android API level.
                showToast(getResourcesString(R.string.app_name)+"版本:"+ Build.VERSION.SDK_INT);
                break;
        }
    }


    /**
     * Reads the size string from DataCleanManager; any exception is printed and swallowed, leaving
     * the previous label text in place.
     */
    private void TotalCacheSize(){
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            tv_cache_size.setText(cacheSize);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
