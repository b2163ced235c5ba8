/*
 * Shows one course's details from the Intent extras that PublicationFragment puts on it, and leads
 * on to the booking screen. onCreate reads the extras into fields, fills the text views, and
 * starts a one-image banner drawn through Glide by the nested loader. A tap on tv_yuyue passes
 * name, jianjie, weizhi, and banji joined to qiulei on to YuYueActivity; iv_back closes the
 * screen.
 */
package com.quasavia.tiyus.UI.Main.Publication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BasicActivity {
    private Banner banner;
    private String banji;
    private String qiulei;
    private String name;
    private String jianjie;
    /**
     * Holds the extra named "changdi"; onClick sends it on under the key "weizhi".
     */
    private String weizhi;
    private TextView tv_banji,tv_title,tv_qiulei,tv_name,tv_jianjie,tv_date,tv_weizhi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_yuyue).setOnClickListener(this);

        banji = getIntent().getStringExtra("banji");
        qiulei = getIntent().getStringExtra("qiulei");
        name = getIntent().getStringExtra("name");
        jianjie = getIntent().getStringExtra("jianjie");
        weizhi = getIntent().getStringExtra("changdi");
        // date is only shown here, so it stays local; the other values are kept in fields because
        // onClick forwards them.
        String date = getIntent().getStringExtra("date");

        banner = findViewById(R.id.banner);

        tv_banji = findViewById(R.id.tv_banji);
        tv_title = findViewById(R.id.tv_title);
        tv_qiulei = findViewById(R.id.tv_qiulei);
        tv_name = findViewById(R.id.tv_name);
        tv_jianjie = findViewById(R.id.tv_jianjie);
        tv_date = findViewById(R.id.tv_date);
        tv_weizhi = findViewById(R.id.tv_weizhi);
        // 设置图片集合
        List<String> images = new ArrayList<>();
        images.add("https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg");

        //设置图片加载器
        banner.setImages(images);
        // The loader turns each string in images into a picture on its banner page.
        banner.setImageLoader(new GlideImageLoader());

        //设置banner样式
        banner.setBannerStyle(1);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(6000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            // Taps on the banner do nothing.
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        tv_title.setText("课程详情");

        tv_banji.setText(banji);
        tv_qiulei.setText(qiulei);
        tv_name.setText(name);
        tv_jianjie.setText(jianjie);
        tv_date.setText(date);
        tv_weizhi.setText(weizhi);

    }

    /**
     * 加载图片类
     */
    private class GlideImageLoader extends ImageLoader {
        /**
         * Glide takes the path object as given, here a URL string from images, and loads it into
         * imageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_yuyue:
                // The values go as separate extras, except banji and qiulei, which are joined into
                // one "banqiu" string; e.g. "中级班" and "篮球" give "中级班/篮球". A missing value appears
                // as "null" in the join.
                startActivity(new Intent(this,YuYueActivity.class).putExtra("name",name).putExtra("jianjie",jianjie).putExtra("weizhi",weizhi).putExtra("banqiu",banji + "/"+ qiulei));
                break;
        }
    }
}
