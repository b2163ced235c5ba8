/*
 * Hosts the app's five main pages in fl_frame under a bottom tab bar and switches between them by
 * hiding and showing instead of replacing. onCreate binds the five tab containers, icons and
 * labels, stores itself in the static mainActivity so pages such as HomeFragment can call
 * switchFragment, and then calls initFragment. switchFragment first resets every tab to its idle
 * style through initStatus, then highlights the chosen tab, sets the status bar, and swaps the
 * visible page. The Back key sends the user to the launcher instead of closing the activity.
 */
package com.quasavia.tiyus.UI.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quasavia.tiyus.R;
import com.quasavia.tiyus.UI.Basic.BasicActivity;
import com.quasavia.tiyus.UI.Basic.BasicFragment;
import com.quasavia.tiyus.UI.Main.Home.HomeFragment;
import com.quasavia.tiyus.UI.Main.Member.MemberFragment;
import com.quasavia.tiyus.UI.Main.Publication.PublicationFragment;
import com.quasavia.tiyus.UI.Main.RegProgramme.RegProgrammeFragment;
import com.quasavia.tiyus.UI.Main.Shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity {

    /**
     * These constants are positions in fragmentBeanList, so the list order in initFragment must
     * stay in step with them.
     */
    public final static int HOME_FRAGMENT = 0;
    public final static int PUBLICATION_FRAGMENT = 1;
    public final static int REG_PROGRAMME_FRAGMENT = 2;
    public final static int SHOPPING_FRAGMENT = 3;
    public final static int MEMBER_FRAGMENT = 4;
    /**
     * Indexed by the *_FRAGMENT constants; initFragment fills it.
     */
    private List<BasicFragment> fragmentBeanList;
    /**
     * The page now shown; switchFragment compares against it to skip a redundant transaction.
     */
    private BasicFragment currentFragment = null;
    int lastIndex = 0;
    /**
     * Intent extra naming the page index to open first; if it is absent, HOME_FRAGMENT is used.
     */
    public static final String FRAGMENT_TYPE = "fragment";
    /**
     * Set in onCreate to the latest instance; other pages reach switchFragment through it.
     */
    public static MainActivity mainActivity;
    /**
     * cl_reservation opens PUBLICATION_FRAGMENT and cl_qrcode opens REG_PROGRAMME_FRAGMENT (see
     * onClick).
     */
    ConstraintLayout cl_home, cl_reservation,cl_qrcode,cl_shopping,cl_member;
    ImageView iv_home,iv_reservation,iv_shopping,iv_reg_programme,iv_member;
    TextView tv_home,tv_reservation,tv_shopping,tv_reg_programme,tv_member;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        iv_home=findViewById(R.id.iv_home);
        tv_home=findViewById(R.id.tv_home);
        iv_reservation=findViewById(R.id.iv_reservation);
        tv_reservation=findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_reg_programme = findViewById(R.id.iv_reg_programme);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);
        // Set before initFragment, so the static reference already points at this instance when
        // the pages are added.
        mainActivity = this;
        initFragment();
    }

    /**
     * All five pages are added in one transaction, and every page except Home is hidden. After
     * that, switching tabs only toggles visibility and never recreates a page. When the activity
     * is recreated, the fragment manager has already restored the five pages in that order: they
     * are reused, and the page that was showing stays current.
     */
    protected void initFragment() {
        fragmentBeanList = new ArrayList<>();
        // On a fresh start getFragments() is empty, so the list stays empty, currentFragment stays
        // null, and the code falls through to create the pages. Each restored fragment is cast to
        // BasicFragment.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentBeanList.add((BasicFragment) restored);
            if (!restored.isHidden()) {
                currentFragment = (BasicFragment) restored;
            }
        }
        if (currentFragment != null) {
            // Only the tab styling and status bar are refreshed here, because switchFragment finds
            // that the index resolves to currentFragment itself and returns before any
            // transaction.
            switchFragment(fragmentBeanList.indexOf(currentFragment));
            return;
        }
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(HOME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.add(R.id.fl_frame,fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(REG_PROGRAMME_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        fragmentTransaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));
        fragmentTransaction.commit();
        // Home is made current before switchFragment. An index of HOME_FRAGMENT therefore returns
        // early without a second transaction, and any other index hides Home and shows the
        // requested page.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        // A missing extra falls back to HOME_FRAGMENT. A value outside 0 to 4 makes
        // fragmentBeanList.get throw an IndexOutOfBoundsException.
        int index = getIntent().getIntExtra(FRAGMENT_TYPE,HOME_FRAGMENT);
        switchFragment(index);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * index must be one of the five constants, because fragmentBeanList.get throws for any other
     * value. The tab highlight and status bar update run on every call, even when the page is
     * already showing.
     */
    public void switchFragment(int index){
        BasicFragment fragment = fragmentBeanList.get(index);
        // Resetting all tabs first means each case only has to highlight its own tab. It also
        // turns on black status bar text, which every case except MEMBER_FRAGMENT turns off again.
        initStatus();
        switch (index){
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.mipmap.home_icon));
                tv_home.setTextColor(this.getResources().getColor(R.color.black));
                tv_home.setTextSize(11);
                if (fragment == null){
                    fragment = new HomeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(this.getResources().getColor(R.color.colorAccent));
                break;
            case PUBLICATION_FRAGMENT:
                iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_black));
                tv_reservation.setTextColor(this.getResources().getColor(R.color.black));
                tv_reservation.setTextSize(11);
                if (fragment == null){
                    fragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(this.getResources().getColor(R.color.colorAccent));
                break;
            case REG_PROGRAMME_FRAGMENT:
                iv_reg_programme.setImageDrawable(getDrawable(R.drawable.ic_wen_zhang_black));
                tv_reg_programme.setTextColor(this.getResources().getColor(R.color.black));
                tv_reg_programme.setTextSize(11);
                if (fragment == null){
                    fragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(this.getResources().getColor(R.color.colorAccent));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(this.getResources().getColor(R.color.black));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_black));
                tv_shopping.setTextSize(11);
                if (fragment == null){
                    fragment = new ShoppingFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(this.getResources().getColor(R.color.colorAccent));
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.mipmap.member_black));
                tv_member.setTextColor(this.getResources().getColor(R.color.black));
                if (fragment == null){
                    fragment = new MemberFragment();
                }
                // This case has no setBlackTextStatusBar(false), so the Member page keeps the
                // black status bar text that initStatus set, over color_f9.
                setSystemBarHeight();
                setSystemBarColor(this.getResources().getColor(R.color.color_f9));
                break;
        }
        // When the chosen page is already current, nothing is committed and currentFragment is
        // left as it is.
        if (currentFragment != null ) {
            if(currentFragment.equals(fragment)) {
                return;
            }
           FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
            // commit only schedules the transaction, so reShow runs before the show is applied.
            fragment.reShow();
        }
        currentFragment = fragment;
    }

    /**
     * Puts every tab in its idle state, with gray icons and color_d2 labels at size 10.
     * switchFragment then raises the active tab to size 11 and black.
     */
    private void initStatus(){
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_gray));
        iv_reg_programme.setImageDrawable(getDrawable(R.drawable.ic_wen_zhang_gray));
        iv_member.setImageDrawable(getDrawable(R.mipmap.member_gray));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_gray));
        tv_home.setTextColor(this.getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(this.getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(this.getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(this.getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(this.getResources().getColor(R.color.color_d2));
        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_reg_programme.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
        setBlackTextStatusBar(true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(REG_PROGRAMME_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen in a new task and returns true. This skips the default
        // handling that would finish this activity, so the activity stays in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
