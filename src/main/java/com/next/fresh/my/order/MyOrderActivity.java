/*
 * Builds a four-tab order screen. initEventAndData titles the screen and finds the pager and tab
 * bar. initInfoTypeItem then fills two parallel lists, titles and fragments at the same index, and
 * hands both to OrderAdapter before tying the tab bar to the pager. The two lists must keep the
 * same length, since getCount counts titles while getItem indexes fragments.
 */
package com.next.fresh.my.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.next.fresh.R;
import com.next.fresh.util.BaseActivity;
import com.next.fresh.util.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：每个标签页是一个 AllFragment，按订单类型过滤。
 */
public class MyOrderActivity extends BaseActivity {

    private ViewPager vpInformation;
    private XTabLayout tabLayout;
    private List<BaseFragment> infoFragmentList;
    private List<String> titles;

    @Override
    protected int getLayoutId() {
        return R.layout.my_order_activity;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);
        initInfoTypeItem();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }

    }

    @Override
    protected void onViewCreated() {

    }

    private void initInfoTypeItem() {
        titles = new ArrayList<>();
        infoFragmentList = new ArrayList<>();

        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");

        // The type is the order filter AllFragment sends to orderlist; "" is every order. "20" is
        // every paid order not yet received (status 20 and 30): AllFragment removes a row from it
        // once its receipt is confirmed.
        infoFragmentList.add(AllFragment.newInstance(""));
        infoFragmentList.add(AllFragment.newInstance("10"));
        infoFragmentList.add(AllFragment.newInstance("20"));
        infoFragmentList.add(AllFragment.newInstance("40"));

        // Fixed mode gives each of the four tabs an equal share of the bar, with no scrolling.
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        // A limit of 4 is more than the three other pages, so no page is torn down when switching
        // tabs.
        vpInformation.setOffscreenPageLimit(4);
        vpInformation.setAdapter(new OrderAdapter(getSupportFragmentManager(), infoFragmentList, titles));
        // The tabs are built from the adapter's count and page titles, so the adapter is set
        // first.
        tabLayout.setupWithViewPager(vpInformation);

    }

    /**
     * FragmentPagerAdapter asks getItem only the first time a position is shown; after that the
     * FragmentManager keeps the fragment.
     */
    class OrderAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> list;

        public OrderAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> list) {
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
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}
