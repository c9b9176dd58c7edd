/*
 * Shows the home, cart and personal-centre fragments under a bottom CommonTabLayout and swaps them
 * by hiding and showing, so each stays alive once added. onCreate builds the tabs from three
 * parallel arrays, creates the fragments in tab order and opens the tab given by the intent's
 * "type" extra. A MessageEvent3 can request a switch that is applied in the next onResume, and a
 * second back press within three seconds leaves to the home screen.
 */
package com.next.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.next.fresh.Bean.MessageEvent3;
import com.next.fresh.Bean.TabEntity;
import com.next.fresh.fragment.HomeFragment;
import com.next.fresh.fragment.PersonalCenterFragment;
import com.next.fresh.fragment.ShoppingCartFragment;
import com.next.fresh.util.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity2 {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    /**
     * The loop runs over mTitles and indexes both icon arrays with the same i, so all three arrays
     * must have equal length.
     */
    private String[] mTitles = {"首页", "购物车", "个人中心"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private int[] mIconUnselectIds = {
            R.mipmap.zhuye_huise, R.mipmap.gouwuche, R.mipmap.person};//没选中时的图片
    private int[] mIconSelectIds = {
            R.mipmap.zhuye_blue, R.mipmap.gouwuche_blue, R.mipmap.person_blue};//选中时的图片

    /**
     * Filled in tab order by initFragments, so tabFragments can look up the fragment for a tab by
     * its index.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private String token = "";
    private Fragment currFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // repeated register.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //绑定数据
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);

        initFragments();
        //设置监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabFragments(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Without a "type" extra the activity opens on tab 1, the cart; a value outside 0 to 2
        // makes fragments.get throw.
        position = getIntent().getIntExtra("type",1);
        tabLayout.setCurrentTab(position);
        tabFragments(position);
    }
    private int position= 0;

    private int pendingTabSwitch = 0;
    /**
     * Runs on the main thread; type becomes both the target position and the switch flag, so only
     * tab 1 is ever switched to, and other values change position without a switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent3 event) {
        position = event.type;
        // pendingTabSwitch is the flag checked in onResume; only an event type of 1 causes a switch
        // there.
        pendingTabSwitch = event.type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch waits for onResume, and the flag is cleared so later resumes do not switch
        // again.
        if (pendingTabSwitch==1){
            tabLayout.setCurrentTab(position);
            tabFragments(position);
            pendingTabSwitch = 0;
        }

    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The same Bundle, holding an empty token, is set as the arguments of all three fragments.
        bundle.putString("token", token);
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        fragments.add(homeFragment);
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        shoppingCartFragment.setArguments(bundle);
        fragments.add(shoppingCartFragment);
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        personalCenterFragment.setArguments(bundle);
        fragments.add(personalCenterFragment);
    }

    private void tabFragments(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments.get(position);
        // Re-selecting the current fragment skips both branches and commits an empty transaction.
        // Example: the first call, for tab 1, adds the cart fragment; choosing tab 0 then hides
        // the cart and adds home, and returning to tab 1 hides home and shows the existing cart
        // fragment.
        if (fragment != currFragment) {
            if (!fragment.isAdded()) {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.add(R.id.frame, fragment);
            } else {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.show(fragment);
            }
            currFragment = fragment;
        }
        transaction.commit();
    }

    /**
     * Switches the fragment and then moves the tab indicator, so a caller outside this class keeps
     * both in step.
     */
    public void tabFragmentPublic(int position) {
        tabFragments(position);
        tabLayout.setCurrentTab(position);
    }

    private long backTime;
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms records backTime; a press at 12500 ms comes 2500 ms later
        // and exits, while one at 14000 ms would toast again and reset backTime.
        if (currentTime - backTime < 3000) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.finish();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            backTime = currentTime;
        }
    }
}
