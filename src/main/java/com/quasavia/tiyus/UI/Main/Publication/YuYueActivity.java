/*
 * Booking screen for a course chosen in InfoActivity; it shows name, jianjie, weizhi and the
 * joined banji/qiulei text from the Intent extras. Taps on ll_1 and ll_2 move a green border
 * between two options. tv_yuyue shows a MyDialog success message whose confirm button closes the
 * screen. The chosen option is kept only as a background; nothing here stores or sends it.
 */
package com.quasavia.tiyus.UI.Main.Publication;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicActivity;
import com.quasavia.tiyus.UI.View.MyDialog;

public class YuYueActivity extends BasicActivity {
    private TextView tv_title,tv_name,tv_jianjie,tv_banji_qiule,tv_weizhi;
    private LinearLayout ll_1,ll_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);

        String name = getIntent().getStringExtra("name");
        String jianjie = getIntent().getStringExtra("jianjie");
        String weizhi = getIntent().getStringExtra("weizhi");
        // banqiu arrives as one string, e.g. "中级班/篮球", and fills a single view.
        String banqiu = getIntent().getStringExtra("banqiu");

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);
        ll_1 = findViewById(R.id.ll_1);ll_1.setOnClickListener(this);
        ll_2 = findViewById(R.id.ll_2);ll_2.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_banji_qiule = findViewById(R.id.tv_banji_qiule);
        tv_weizhi = findViewById(R.id.tv_weizhi);

        tv_title.setText("预约课程");

        tv_name.setText(name);
        tv_jianjie.setText(jianjie);
        tv_weizhi.setText(weizhi);
        tv_banji_qiule.setText(banqiu);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // The message is fixed text, shown whichever option is chosen; pressing 确定 in the
                // dialog finishes this activity.
                new MyDialog(this).builder().setTitle(getResourcesString(R.string.hint))
                                             .setMsg("预约成功，请保持通话畅通")
                                             .setPositiveButton("确定", R.color.white, new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     finish();
                                                 }
                                             }).show();
                break;
            case R.id.ll_1:
                // Each tap gives the tapped option the green border and the other one the white
                // background, so after any tap exactly one looks chosen.
                ll_1.setBackground(getResources().getDrawable(R.drawable.green_bg_1dp_r_8dp));
                ll_2.setBackground(getResources().getDrawable(R.drawable.white_8dp));
                break;
            case R.id.ll_2:
                ll_1.setBackground(getResources().getDrawable(R.drawable.white_8dp));
                ll_2.setBackground(getResources().getDrawable(R.drawable.green_bg_1dp_r_8dp));
                break;
        }
    }
}
