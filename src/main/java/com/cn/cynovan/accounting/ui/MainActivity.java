/*
 * Home screen holding two fragment pages in a ViewPager, a money page at index 0 and a settings
 * page at index 1, switched by two tab icons. onClick stores the chosen index in showViewSelected,
 * swaps both icons' images to mark the choice, and then moves the pager to that index; the add
 * icon opens AddActivity instead. The page change listener does nothing, so swiping between pages
 * leaves the icons as they were. init must run after setContentView because it looks up views by
 * id.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cn.cynovan.sdfwegeg.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicActivity implements View.OnClickListener {

    private ImageView ivMoney;
    private ImageView ivSetting;
    private ViewPager home_viewpager;
    /**
     * Used directly as the pager index, so it only works while createFragment adds the money page
     * first and the settings page second.
     */
    private int showViewSelected = 0; //0:money ,1:setting

    private List<Fragment> fragments;
    private Fragment moneyFragment;
    private Fragment settingFragment;

    @Override
    public void init() {
        super.init();
        home_viewpager = findViewById(R.id.home_viewpager);
        ivMoney = findViewById(R.id.iv_money);
        ivSetting = findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(this);
        ivMoney.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        createFragment();
    }

    private void createFragment() {
        moneyFragment = new MoneyFragment();
        settingFragment = new SettingFragment();
        fragments = new ArrayList<>();
        fragments.add(moneyFragment);
        fragments.add(settingFragment);
        // getItem returns the instances built here, and getCount follows the list size, so adding
        // a page means adding it to fragments.
        home_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        home_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_money:
                showViewSelected = 0;
                ivSetting.setImageResource(R.mipmap.grt4);
                ivMoney.setImageResource(R.mipmap.jutyr);
                break;
            case R.id.iv_setting:
                showViewSelected = 1;
                ivSetting.setImageResource(R.mipmap.kiuyj);
                ivMoney.setImageResource(R.mipmap.kyhg);
                break;

            case R.id.iv_add:
                Intent intent = new Intent(MainActivity.this, AddActivity.class);
                startActivity(intent);
                break;
        }
        // For iv_add, showViewSelected is unchanged, so this call re-selects the current page and
        // nothing moves.
        home_viewpager.setCurrentItem(showViewSelected);
    }
}
