/*
 * Shows this month's spending against a budget. It sums every stored ZhichuBean whose getDate()
 * equals the current month number, compares that sum with the previous month's, and shows what is
 * left of the budget as a number and as a progress bar. onCreateView inflates the layout, and
 * findView binds the views, wires two navigation entries, writes today's date and calls setData
 * once. The fragment registers with the default EventBus in onCreate and unregisters in onDestroy.
 * Between those two calls, mainEvent can rerun setData so the figures are recomputed from the
 * database.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.litepal.LitePal;

import com.cn.cynovan.accounting.bean.MessageEvent;
import com.cn.cynovan.accounting.bean.ZhichuBean;
import com.cn.cynovan.accounting.utils.PreferencesUtils;
import com.cn.cynovan.sdfwegeg.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyFragment extends Fragment implements View.OnClickListener {

    private TextView tv_zhichu, tv_used, tv_bijiao, tv_date, tv_shengyu, tv_budget;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_money, container, false);
        findView(view);
        return view;
    }

    /**
     * Reads every record on each call and filters in memory. getDate() is compared directly with a
     * month number from 1 to 12, so nothing here tells records of the same month in different
     * years apart.
     */
    private void setData() {
        Calendar calendar = Calendar.getInstance();

        // 获取当前月
        int month = calendar.get(Calendar.MONTH) + 1; // 月份是从0开始的，所以需要+1

        long cYZhichu = 0;
        long lastYZhichu = 0;
        List<ZhichuBean> list = LitePal.findAll(ZhichuBean.class);
        for (ZhichuBean bean : list) {
            if (bean.getDate() == month) {
                cYZhichu += bean.getAmount();
            }
            // The previous month wraps at the year boundary: month 1 targets 12, and otherwise the
            // target is month - 1, so 5 targets 4. The two checks are independent, but their
            // targets always differ, so no record is added to both sums.
            if (bean.getDate() == (month == 1 ? 12 : month - 1)) {
                lastYZhichu += bean.getAmount();
            }

        }
        tv_zhichu.setText(cYZhichu + "");
        tv_used.setText("Used: " + cYZhichu);
        // The difference can be negative: 300 this month against 500 last month shows -200.
        tv_bijiao.setText("Increased : " + (cYZhichu - lastYZhichu));

        // The budget comes from the preference key yusuan and defaults to 7000 when it is unset.
        // The cast throws ClassCastException if a non-Integer value is stored under that key.
        int yusuan = (int) PreferencesUtils.get(getContext(), "yusuan", 7000);
        tv_budget.setText("Total budget: " + yusuan);
        tv_shengyu.setText(yusuan - cYZhichu + "");
        // Integer percent, truncated: 1234 spent of 7000 gives 123400 / 7000 = 17. Spending above
        // the budget gives values over 100.
        progressBar.setProgress((int) (cYZhichu * 100 / yusuan));
    }

    /**
     * Must run before setData, because setData writes into the fields assigned here. The date
     * label uses a two-digit month and day followed by the four-digit year.
     */
    public void findView(View view) {
        tv_zhichu = view.findViewById(R.id.tv_zhichu);
        tv_bijiao = view.findViewById(R.id.tv_bijiao);
        tv_date = view.findViewById(R.id.tv_date);
        tv_shengyu = view.findViewById(R.id.tv_shengyu);
        progressBar = view.findViewById(R.id.progress_bar);
        tv_used = view.findViewById(R.id.tv_used);
        tv_budget = view.findViewById(R.id.tv_budget);
        view.findViewById(R.id.tv_qushi).setOnClickListener(this);
        view.findViewById(R.id.rl_yusuan).setOnClickListener(this);

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd yyyy");
        String timeStr = dateFormat.format(date);
        tv_date.setText(timeStr);
        setData();
    }

    @Override
    public void onClick(View v) {
        // Only the two ids wired in findView are handled: tv_qushi opens the trend screen
        // QSActivity, and rl_yusuan opens YSActivity. Any other id does nothing.
        int id = v.getId();
        if (id == R.id.tv_qushi) {
            startActivity(new Intent(getActivity(), QSActivity.class));
        } else if (id == R.id.rl_yusuan) {
            startActivity(new Intent(getActivity(), YSActivity.class));
        }
    }

    /**
     * EventBus delivers this on the main thread, so views can be updated directly. Only message
     * code BACK_HOME_FRAGMENT triggers a recount; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MessageEvent event) {
        if (event.getMsgCode() == MessageEvent.BACK_HOME_FRAGMENT) {
            setData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration of the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the bus would keep a reference to
        // the destroyed fragment and could still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
