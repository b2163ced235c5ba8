/*
 * Builds the home tab: an auto-playing image banner, a scrolling text marquee, a vertical list and
 * a two-column grid whose rows come from four fixed parallel arrays, plus six tiles. initView
 * wires the views, then initAdapter creates both adapters over the data and datas lists before
 * getNews fills those lists and notifies the adapters. Tapping a list row opens InfoActivity and
 * tapping a grid cell opens YuYueActivity, each with extras read from the arrays at the tapped
 * position. The six tiles switch MainActivity to its publication page through the static
 * MainActivity.mainActivity and post an EventMessage carrying the tile's number.
 */
package com.quasavia.tiyus.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasavia.tiyus.Adapter.News3Adapter;
import com.quasavia.tiyus.Adapter.News5Adapter;
import com.quasavia.tiyus.NetWork.request.EventMessage;
import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicFragment;
import com.quasavia.tiyus.UI.Main.MainActivity;
import com.quasavia.tiyus.UI.Main.Publication.InfoActivity;
import com.quasavia.tiyus.UI.Main.Publication.YuYueActivity;
import com.quasavia.tiyus.UI.View.ScrollTextView;
import com.quasavia.tiyus.utils.DateTimeUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BasicFragment {

    private ScrollTextView tv_marquee;
    private Banner banner;

    /**
     * rv_tuijian is the vertical list backed by data; rv_jiao_l is the two-column grid backed by
     * datas.
     */
    private RecyclerView rv_tuijian, rv_jiao_l;
    private News3Adapter adapter;
    private News5Adapter newAdapter;
    /**
     * sports, names, banji, jianjie and changdi are parallel arrays. An adapter position indexes all
     * of them at once, so they must stay the same length (4).
     */
    private String sports[] = new String[]{"羽毛球","篮球","乒乓球","乒乓球"};
    private String names[] = new String[]{"张三","李四","王五","赵六"};
    private String banji[] = new String[]{"基础班","中级班","基础班","中级班"};
    private String jianjie[] = new String[]{"2013年4月13日获得羽毛球教练员资格证书","荣获2007-2010全州体育先进个人","青年男子团体品势","2014年8月13日获得优胜奖"};
    private String changdi[] = new String[]{"南洲名苑小区","浩洋羽毛球篮球管","华美中学运动营","军雄羽毛球馆"};
    /**
     * Rows for News3Adapter, with keys name and banji; getNews clears and refills it.
     */
    private ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
    /**
     * Rows for News5Adapter, with keys names and qiulei; row i is built from index i of the
     * arrays.
     */
    private ArrayList<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home,null);
        // Clicks on these views go to onClick below, which tells them apart by view id.
        view.findViewById(R.id.tv_tianjia).setOnClickListener(this);
        view.findViewById(R.id.ll_1_home).setOnClickListener(this);
        view.findViewById(R.id.ll_2_home).setOnClickListener(this);
        view.findViewById(R.id.ll_3_home).setOnClickListener(this);
        view.findViewById(R.id.ll_4_home).setOnClickListener(this);
        view.findViewById(R.id.ll_5_home).setOnClickListener(this);
        view.findViewById(R.id.ll_6_home).setOnClickListener(this);
        tv_marquee = view.findViewById(R.id.tv_marquee);
        rv_tuijian = view.findViewById(R.id.rv_tuijian);
        rv_jiao_l = view.findViewById(R.id.rv_jiao_l);
        banner = view.findViewById(R.id.banner);
        // Banner entries are URL strings held as Object; GlideImageLoader receives each one as its
        // path argument.
        List<Object> images = new ArrayList<>();
        List<String> mes = new ArrayList<>();
        images.add("https://pic.pngbag.com/00/44/29/a449a86d2903a1c6.jpg");
        images.add("https://www.lining.com/basketball/img/20200924/banner_01.jpg");
        // The images and the loader must be set before start(), which builds the banner pages from
        // them.
        banner.setImages(images);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);
        // Pages advance every 6000 milliseconds while auto play is on.
        banner.setDelayTime(6000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.start();
        // Each marquee line begins with the app name from resources. The list is set before
        // startScroll so the scroll has lines to show.
        mes.add(getString(R.string.app_name)+" 不一样的体育平台");
        mes.add(getString(R.string.app_name)+" 各种场馆预定");
        mes.add(getString(R.string.app_name)+" 各种精彩资讯");

        tv_marquee.setList(mes);
        tv_marquee.startScroll();
        // initAdapter must run first, because getNews calls notifyDataSetChanged on both adapters,
        // and those fields are null until initAdapter assigns them.
        initAdapter();
        getNews();
        return view;
    }

    private void getNews(){
        data.clear();
        // data holds one row per entry in sports, with the class text prefixed by "#". For example,
        // position 0 gives name "羽毛球" and banji "#基础班".
        for (int i=0;i<sports.length;i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("name", sports[i]);
            map.put("banji", "#" + banji[i]);
            data.add(map);
        }
        // Second pass builds the grid rows in the same order, so grid position i also maps to
        // index i of every array, which the grid click handler relies on.
        for (int i=0;i<sports.length;i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("names", names[i]);
            map.put("qiulei", sports[i]);
            datas.add(map);
        }
        adapter.notifyDataSetChanged();
        newAdapter.notifyDataSetChanged();
    }

    private void initAdapter(){
        // The recommendation list stacks rows vertically; the grid lays cells out in two columns.
        rv_tuijian.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_jiao_l.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // The position passed back indexes the parallel arrays directly, so it must match the row
        // order getNews used. The date extra is computed from today's date by switchIndex.
        adapter = new News3Adapter(getActivity(), data, new News3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {startActivity(new Intent(getActivity(), InfoActivity.class)
                    .putExtra("banji",banji[position])
                    .putExtra("qiulei",sports[position])
                    .putExtra("name",names[position])
                    .putExtra("jianjie",jianjie[position])
                    .putExtra("date",switchIndex(position))
                    .putExtra("changdi",changdi[position]));
            }
        });
        rv_tuijian.setAdapter(adapter);
        newAdapter = new News5Adapter(getActivity(), datas, new News5Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // banqiu joins class and sport with a slash; for example, position 0 gives
                // "基础班/羽毛球".
                startActivity(new Intent(getActivity(), YuYueActivity.class)
                        .putExtra("name",names[position])
                        .putExtra("jianjie",jianjie[position])
                        .putExtra("weizhi",changdi[position])
                        .putExtra("banqiu",banji[position]+"/"+sports[position]));
            }
        });
        rv_jiao_l.setAdapter(newAdapter);
    }

    /**
     * Builds "year-month-day", where day is today's day of month plus index, then appends what
     * DateTimeUtil.getEEEE returns for that same string and a fixed time range. Calendar.MONTH
     * counts from 0, hence the +1. For example, index 2 with day 10 gives the date part
     * year-month-12. Every case from 0 to 6 follows that same form, and any index outside 0 to 6
     * returns null.
     */
    private String switchIndex(int index){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String s = null;
        switch (index){
            case 0:
                s = year+"-"+month+"-"+day+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+day)+" 9:00-1:00";
                break;
            case 1:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
            case 2:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
            case 3:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
            case 4:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
            case 5:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
            case 6:
                s = year+"-"+month+"-"+(day+index)+" "+ DateTimeUtil.getEEEE(year+"-"+month+"-"+(day+index))+" 9:00-1:00";
                break;
        }
        return s;
    }

    @Override
    public void onClick(View view) {
        // Tile n, for n from 1 to 6, switches MainActivity to the publication page and then posts
        // an EventMessage with text n-1 on the default EventBus. For example, ll_3_home posts "2".
        switch (view.getId()){
            case R.id.ll_1_home:
                // MainActivity.mainActivity is assigned in MainActivity.onCreate, so this relies
                // on that activity having been created.
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("0"));
                break;
            case R.id.ll_2_home:
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("1"));
                break;
            case R.id.ll_3_home:
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("2"));
                break;
            case R.id.ll_4_home:
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("3"));
                break;
            case R.id.ll_5_home:
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("4"));
                break;
            case R.id.ll_6_home:
                MainActivity.mainActivity.switchFragment(MainActivity.PUBLICATION_FRAGMENT);
                EventBus.getDefault().post(new EventMessage("5"));
                break;
        }
    }

    @Override
    public void reShow() {

    }
    /**
     * Adapts the banner's loader callback to Glide: path is one entry from images, and Glide loads
     * it into the banner's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
