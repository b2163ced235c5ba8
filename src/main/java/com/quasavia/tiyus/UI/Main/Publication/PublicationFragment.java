/*
 * Lists courses from fixed parallel arrays, filtered by sport, under a row of seven day tabs that
 * start today. A sport filter code comes from one of six buttons or from a sticky EventBus
 * message. It drives getNews, which rebuilds the course rows and day tabs in the lists the two
 * adapters were built on, while initBackground and setBackground move the green highlight to the
 * matching button. Tapping a day tab records its position in both adapters; tapping a course opens
 * InfoActivity with that course's fields and the date text of the chosen day. initAdapter must run
 * before getNews, and every view must be bound before the first filter call.
 */
package com.quasavia.tiyus.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quasavia.tiyus.Adapter.News2Adapter;
import com.quasavia.tiyus.Adapter.NewsAdapter;
import com.quasavia.tiyus.NetWork.request.EventMessage;
import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicFragment;
import com.quasavia.tiyus.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicationFragment extends BasicFragment {
    private static PublicationFragment publicationFragment = null;
    /**
     * ll_1 to ll_6 are the six filter buttons for codes 0 to 5; tv_ri_yue shows the current year
     * and month.
     */
    private TextView ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,tv_ri_yue;
    private LinearLayout ll_gone;
    /**
     * Course rows, each with the keys id (the sport), name, banji and changdi; handed to
     * News2Adapter.
     */
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * Set once the list reaches its bottom and never cleared, so the end-of-list toast shows once
     * per fragment instance.
     */
    private boolean loading;
    private SwipeRefreshLayout srf_content;
    private NewsAdapter titleAdapter;
    private News2Adapter newsAdapter;
    private RecyclerView rv_title, rv_content;
    /**
     * Day tabs, each with the keys date (day of month) and riqi (weekday text); handed to
     * NewsAdapter.
     */
    private ArrayList<HashMap<String, Object>> titleData = new ArrayList<>();
    /**
     * Today's date, refreshed on each getNews call; month is 1-based.
     */
    private int year,month,day;

    /**
     * These five arrays are parallel: index i in each describes the same course. They must keep
     * the same length (11), because getNews loops over sports.length and reads the others at the
     * same index. sports holds sport names, repeated across courses, and it is the key the filter
     * matches on.
     */
    private String[] sports = {"羽毛球", "篮球", "乒乓球", "足球", "网球", "乒乓球", "篮球", "羽毛球", "足球", "网球", "篮球",};
    private String[] name = {"王晨","赵阳","吴凡","钱磊","冯涛","何静","许亮","高远","林杰", "郑明", "韩松",};
    private String[] banji = {"基础班","中级班","高级班","中级班","基础班","中级班","中级班","基础班","中级班","基础班","中级班"};
    private String[] jianjie = {"2013年4月13日获得羽毛球教练员资格证书","荣获2007-2010全州体育先进个人", "青年男子团体品势", "未知","青年男子团体品势","中级班", "未知", "2014年8月13日获得优胜奖",
            "威尔士的阿伯里斯威斯大学的人文地理学专业", "荣获2006-2009永州体育先进个人", "2015年3月19日获得足球球教练员资格证书"};
    private String[] changdi = {"南洲名苑小区","浩洋羽毛球篮球管","华南中学运动营","军哥网球馆", "华美中学运动营", "军雄羽毛球馆", "广州市工人体育",
            "祥龙双鱼篮球馆","华师附中体育馆","祥子网球馆","湖师体育馆"};

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication, null);
        view.findViewById(R.id.iv_seeting).setOnClickListener(this);
        ll_1 = view.findViewById(R.id.ll_1);
        ll_1.setOnClickListener(this);
        ll_2 = view.findViewById(R.id.ll_2);
        ll_2.setOnClickListener(this);
        ll_3 = view.findViewById(R.id.ll_3);
        ll_3.setOnClickListener(this);
        ll_4 = view.findViewById(R.id.ll_4);
        ll_4.setOnClickListener(this);
        ll_5 = view.findViewById(R.id.ll_5);
        ll_5.setOnClickListener(this);
        ll_6 = view.findViewById(R.id.ll_6);
        ll_6.setOnClickListener(this);
        rv_title = view.findViewById(R.id.rv_title);
        ll_gone = view.findViewById(R.id.ll_gone);
        tv_ri_yue = view.findViewById(R.id.tv_ri_yue);
        rv_content = view.findViewById(R.id.rv_content);
        srf_content = view.findViewById(R.id.srf_content);
        // Pull to refresh only shows a toast and stops the spinner; the lists are not rebuilt.
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                srf_content.setRefreshing(false);
            }
        });
        // initAdapter comes first because getNews notifies both adapters, and the buttons are
        // bound above because initBackground uses them. Filter code 0 shows every course with ll_1
        // highlighted.
        initAdapter();
        getNews(0);
        initBackground();
        setBackground(0);
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down, that is,
                // at its last row.
                if (!(loading) && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    showToast("没有更多的数据了");
                }
            }
        });
        // The subscriber is sticky, so on register EventBus also delivers the most recent sticky
        // EventMessage, if one was posted. It registers last, once the buttons and lists exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where the view and adapter calls below must
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowEventMessage(EventMessage eventMessage) {
        // getMsg must not return null, since equals is called on it.
        String msg = eventMessage.getMsg();
        // Messages "0" to "5" act like taps on ll_1 to ll_6. Any other text still runs
        // initBackground, which clears every highlight and hides ll_gone but leaves the lists as
        // they were.
        initBackground();
        if (msg.equals("0")) {
            setBackground(0);
            getNews(0);
        } else if (msg.equals("1")) {
            getNews(1);
            setBackground(1);
        } else if (msg.equals("2")) {
            getNews(2);
            setBackground(2);
        } else if (msg.equals("3")) {
            getNews(3);
            setBackground(3);
        } else if (msg.equals("4")) {
            getNews(4);
            setBackground(4);
        } else if (msg.equals("5")) {
            getNews(5);
            setBackground(5);
        }
    }

    public void getNews(int qiulei) {
        // Shows the loading indicator for a fixed second; the rows below are built straight away.
        sleepLoading();
        // Both lists are the ones handed to the adapters in initAdapter, so they are cleared and
        // refilled in place.
        data.clear();
        titleData.clear();
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and shows as 3.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        tv_ri_yue.setText(year + "-" + month);
        // Seven day tabs: today through today + 6, across a month's end. Each tab carries its day
        // number and the weekday text that DateTimeUtil.getEEEE gives for that date string.
        for (int i = 0; i < 7; i++) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("date",c.get(Calendar.DAY_OF_MONTH));
            m.put("riqi", DateTimeUtil.getEEEE(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)));
            titleData.add(m);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // A course index is kept when switchIndex returns a non-empty sport for it; e.g. code 1
        // keeps indexes 1, 6 and 10, the three 篮球 entries.
        for (int i = 0; i < sports.length; i++) {

            String qiulei_id = switchIndex(qiulei,i);

            if (!TextUtils.isEmpty(qiulei_id)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", qiulei_id);
                map.put("name", name[i]);
                map.put("banji", banji[i]);
                map.put("changdi", changdi[i]);
                data.add(map);
            }
        }
        // Redraw after both lists are full; the day tabs are rebuilt too, though they do not
        // depend on qiulei.
        newsAdapter.notifyDataSetChanged();
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a filter code to the sport kept: 0 keeps every course, 1 篮球, 2 乒乓球, 3 羽毛球, 4 足球, 5 网球.
     * The codes do not follow the order of the sports array. Any other code returns "", which filters
     * out every course.
     */
    public String switchIndex(int qiulei, int i ) {
        // The empty default is what a non-matching index returns; getNews tests for it with
        // TextUtils.isEmpty.
        String qiulei_ = "";
        switch (qiulei) {
            case 0:
                qiulei_ = sports[i];
                break;
            case 1:
                if (sports[i].equals("篮球")) qiulei_ = sports[i];
                break;
            case 2:
                if (sports[i].equals("乒乓球")) qiulei_ = sports[i];
                break;
            case 3:
                if (sports[i].equals("羽毛球")) qiulei_ = sports[i];
                break;
            case 4:
                if (sports[i].equals("足球")) qiulei_ = sports[i];
                break;
            case 5:
                if (sports[i].equals("网球")) qiulei_ = sports[i];
                break;
        }
        return qiulei_;
    }

    private void initAdapter() {
        // Day tabs scroll sideways; course rows use a vertical list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(mLinearLayoutManager);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));

        titleAdapter = new NewsAdapter(getActivity(), titleData, new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The tab position goes to both adapters. News2Adapter keeps it as the chosen day,
                // which a course tap later turns into date text, so it must stay within the seven
                // tabs, 0 to 6.
                titleAdapter.setIndex(position);
                newsAdapter.setIndex(position);
                titleAdapter.notifyDataSetChanged();
                newsAdapter.notifyDataSetChanged();
                // Only the loading indicator runs; the course rows are not filtered by day.
                sleepLoading();
            }
        });
        newsAdapter = new News2Adapter(getActivity(), data, new News2Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Extras are read from the parallel arrays at the tapped course's own index (its
                // coach's place in name), and the date text from switchIndex of the chosen day.
                // InfoActivity reads the key "changdi" as the venue.
                int i = Arrays.asList(name).indexOf(data.get(position).get("name"));
                startActivity(new Intent(getActivity(),InfoActivity.class)
                        .putExtra("banji",banji[i]).putExtra("qiulei",sports[i])
                        .putExtra("name",name[i]).putExtra("jianjie",jianjie[i])
                        .putExtra("date",switchIndex(newsAdapter.getIndex())).putExtra("changdi",changdi[i]));
            }
        });
        rv_title.setAdapter(titleAdapter);

        rv_content.setAdapter(newsAdapter);
    }
    /**
     * Builds "year-month-day weekday 9:00-1:00" for the date position days after today, e.g.
     * position 2 on 30 January gives 1 February. Only positions 0 to 6 produce text; any other
     * position returns null.
     */
    private String switchIndex(int position){
        // A fresh Calendar, so the offset counts from the moment of the call, not from when the
        // tabs were built.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, position);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Every case from 0 to 6 builds the same text; the switch only bounds position.
        switch (position){
            case 0:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 1:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 2:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 3:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 4:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 5:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
            case 6:
                return year + "-" + month + "-" + (day) + " " + DateTimeUtil.getEEEE(year + "-" + month + "-" + (day)) + " 9:00-1:00";
        }
       return null;
    }

    public void sleepLoading() {
        // The indicator shows at once on the calling thread and is dismissed from the new thread
        // after about one second. Each call starts its own thread, so calls made close together
        // each dismiss on their own timer.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
        }).start();
    }

    /**
     * Resets all six filter buttons to the plain background and black text, and hides the ll_gone
     * panel. setBackground then marks one button, so it must come after this or the old highlight
     * stays.
     */
    public void initBackground() {
        ll_1.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_2.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_3.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_4.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_5.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_6.setBackground(getActivity().getDrawable(R.drawable.f5_5dp));
        ll_1.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_2.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_3.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_4.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_5.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_6.setTextColor(getActivity().getResources().getColor(R.color.black));
        ll_gone.setVisibility(View.GONE);
    }

    /**
     * Only the background changes, not the text color; a Position outside 0 to 5 leaves every
     * button plain.
     */
    public void setBackground(int Position) {
        if (Position == 0) {
            ll_1.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        } else if (Position == 1) {
            ll_2.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        } else if (Position == 2) {
            ll_3.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        } else if (Position == 3) {
            ll_4.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        } else if (Position == 4) {
            ll_5.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        } else if (Position == 5) {
            ll_6.setBackground(getActivity().getResources().getDrawable(R.drawable.green_5dp));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_seeting:
                // iv_seeting shows or hides the ll_gone panel in turn; choosing a filter below
                // hides it again through initBackground.
                ll_gone.setVisibility(ll_gone.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_1:
                // Each button passes its filter code, ll_1 as 0 up to ll_6 as 5, then moves the
                // highlight, making the same three calls as a sticky message of that code.
                getNews(0);
                initBackground();
                setBackground(0);
                break;
            case R.id.ll_2:
                getNews(1);
                initBackground();
                setBackground(1);
                break;
            case R.id.ll_3:
                getNews(2);
                initBackground();
                setBackground(2);
                break;
            case R.id.ll_4:
                getNews(3);
                initBackground();
                setBackground(3);
                break;
            case R.id.ll_5:
                getNews(4);
                initBackground();
                setBackground(4);
                break;
            case R.id.ll_6:
                getNews(5);
                initBackground();
                setBackground(5);
                break;

        }
    }

    @Override
    public void reShow() {

    }
}
