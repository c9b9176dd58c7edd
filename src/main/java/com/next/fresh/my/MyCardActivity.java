/*
 * Shows the user's coupons in two swipeable tabs, available and expired, each hosted as a fragment
 * in a ViewPager tied to an XTabLayout. initEventAndData finds the pager and the tab bar, then
 * calls initInfoTypeItem. That method builds parallel title and fragment lists and hands both to
 * HomeInfoAdapter, which serves pages and tab labels by index.
 */
package com.next.fresh.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.next.fresh.R;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity {

    /******ViewTab部分*******/
    private ViewPager vpInformation;
    private XTabLayout tabLayout;
    private HomeInfoAdapter homeInfoAdapter;
    private List<BaseFragment> infoFragmentList;
    private List<String> titles;
    @Override
    protected int getLayoutId() {
        return R.layout.my_card_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView)findViewById(R.id.title)).setText("我的卡券");
        // Looked up here by findViewById rather than through the binding class.
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);
        /*****初始化信息列表******/
        initInfoTypeItem();
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:finish();
                break;
        }

    }

    @Override
    protected void onViewCreated() {

    }

    /*******************初始化数据************************/

    private void initInfoTypeItem()
    {
        // Parallel lists: the title at index i labels the fragment at index i.
        titles = new ArrayList<>();
        infoFragmentList = new ArrayList<>();

        titles.add("可用优惠券");
        titles.add("失效优惠券");



        infoFragmentList.add(new AvailableCouponsFragment());
        infoFragmentList.add(new ExpiredCouponFragment());

        // Fixed mode spreads the two tabs evenly across the width.
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        for (int i=0;i<titles.size();i++)
        {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(),infoFragmentList,titles);
        // A limit of 4 is above the page count of 2, so both coupon fragments stay alive while
        // swiping.
        vpInformation.setOffscreenPageLimit(4);
        vpInformation.setAdapter(homeInfoAdapter);
        // Links tab taps to page changes and the reverse, with labels taken from getPageTitle.
        tabLayout.setupWithViewPager(vpInformation);

    }

    /************信息适配器************/
    class HomeInfoAdapter extends FragmentPagerAdapter
    {
        /**
         * Shares the activity's lists rather than copying them.
         */
        private List<BaseFragment> fragmentList;
        private List<String> list;

        public HomeInfoAdapter(FragmentManager fm, List<BaseFragment> fragmentList,List<String> list) {
            super(fm);

            this.fragmentList = fragmentList;
            this.list = list;

        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {

            // The count comes from the titles, so fragmentList must have at least as many entries
            // or getItem goes out of range.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only delegates; the pager adapter itself reuses fragments it has already added.
            return super.instantiateItem(container, position);
        }
    }
}
