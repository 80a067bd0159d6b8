/*
 * Drives the home screen's bottom bar on one activity that is built once, so each step starts from
 * the state the clicks before it left. Tapping the settings icon must move the pager to page 1 and
 * tapping the money icon must move it back to page 0, each time swapping the images of both icons.
 * Tapping the add icon must ask to start AddActivity.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cn.cynovan.sdfwegeg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchPagesAndIconsAndAddOpensTheForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_viewpager);
        ImageView money = main.findViewById(R.id.iv_money);
        ImageView setting = main.findViewById(R.id.iv_setting);

        setting.performClick();
        assertEquals(1, pager.getCurrentItem());
        // getCreatedFromResId names the mipmap a drawable was loaded from, so the images are
        // compared by resource id.
        assertEquals(R.mipmap.kiuyj, shadowOf(setting.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.kyhg, shadowOf(money.getDrawable()).getCreatedFromResId());

        money.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.mipmap.grt4, shadowOf(setting.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.jutyr, shadowOf(money.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.iv_add).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
