/*
 * Screen for entering one expense: the user picks one of eight categories in a four-column grid,
 * sets a date, and types an amount and notes. Picking a category stores its position in select and
 * reruns init, which rebuilds the item list with the highlighted icon and installs a new adapter.
 * Tapping the date opens a picker that writes month/day text. Confirming checks the form, saves a
 * ZhichuBean holding the month, posts a BACK_HOME_FRAGMENT event on EventBus and closes the
 * screen.
 */
package com.cn.cynovan.accounting.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.adapter.ItemListAdapter;
import com.cn.cynovan.accounting.bean.HomeItem;
import com.cn.cynovan.accounting.bean.MessageEvent;
import com.cn.cynovan.accounting.bean.ZhichuBean;
import com.cn.cynovan.sdfwegeg.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddActivity extends BasicActivity implements View.OnClickListener {

    private RecyclerView recycler;
    private TextView tvTitle;
    private List<HomeItem> homeItems = new ArrayList<>();
    /**
     * Position of the chosen category; -1 means none, and saving is refused while it stays -1.
     */
    private int select = -1;
    private TextView tv_date;
    private EditText et_notes;
    private EditText et_amount;

    public void back() {
        finish();
    }

    public void backClick() {
        finish();
    }



    @Override
    public void init() {

        super.init();
        recycler = findViewById(R.id.recyclerView);
        tvTitle = findViewById(R.id.tv_title);
        et_amount = findViewById(R.id.et_amount);
        tv_date = findViewById(R.id.tv_date);
        et_notes = findViewById(R.id.et_notes);

        tvTitle.setText("New expenses");

        Date date = new Date();
        // Shows today as month/day, for example 3/05 on the fifth of March; the confirm step reads
        // the month back from before the slash.
        String 当前年月日 = new SimpleDateFormat("M/dd").format(date);
        tv_date.setText(当前年月日);
        tv_date.setOnClickListener(this);

        findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_determine).setOnClickListener(this);


        // Needed because init runs again on every selection; without the clear, the list would
        // grow by eight items each time.
        homeItems.clear();
        // The three arrays are parallel, so index i is category i, and that index becomes the
        // saved type; reordering them changes what stored records mean.
        String[] titles = {"Restaurant", "Plane ticket", "Shopping", "Rent", "Makeup", "Dress", "Medicine", "Other"};
        int[] scImages = {R.mipmap.fs, R.mipmap.sf, R.mipmap.htr, R.mipmap.yer, R.mipmap.kujyh, R.mipmap.hy, R.mipmap.kjh, R.mipmap.rytj};//没选中的图片
        int[] seImages = {R.mipmap.htrgew, R.mipmap.htf, R.mipmap.jythg, R.mipmap.jyutr, R.mipmap.kuyjtr, R.mipmap.ujytfds, R.mipmap.kiiyujhtfd, R.mipmap.ukyjdgf};//选中的图片

        // On the first run select is -1, so every item gets the plain image; after a pick, only
        // the item at select gets the selected image.
        for (int i = 0; i < 8; i++) {
            // 选中时
            if (select == i) {
                HomeItem item = new HomeItem(seImages[i], titles[i], true);
                homeItems.add(item);
            } else {
                HomeItem item = new HomeItem(scImages[i], titles[i], false);
                homeItems.add(item);
            }
        }


        // 每行显示 4 个的网格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 4);

        recycler.setLayoutManager(gridLayoutManager);
        ItemListAdapter adapter = new ItemListAdapter(homeItems, new ItemListAdapter.Pos() {
            @Override
            public void setPos(int pos) {
                // Re-running init rebuilds the items with the new selected icon and sets a new
                // adapter. It also sets the date text to today, so the date shown is put back.
                select = pos;
                CharSequence 日期 = tv_date.getText();
                // 加载是否选中的数据
                init();
                tv_date.setText(日期);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                Calendar cl = Calendar.getInstance();//初始化一个日历
                //实例化一个DatePickerDialog 的对象
                //参数分别是：上下文对象（必须是Activity实例），主题，dataSetLinstener(日期设置监听器)
                //分别年月日
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddActivity.this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        String 日期;
                        // Pads the day to two digits to match the M/dd start text; the picker's
                        // month is zero-based, so one is added: picking 7 March gives month 2,
                        // shown as 3/07.
                        if (dayOfMonth < 10) {
                            日期 = "0" + dayOfMonth;
                        } else {
                            日期 = dayOfMonth + "";
                        }
                        tv_date.setText(month + 1 + "/" + 日期);

                    }
                }, cl.get(Calendar.YEAR), cl.get(Calendar.MONTH), cl.get(Calendar.DATE));
                //弹出日期选择对话框
                datePickerDialog.getDatePicker().setSpinnersShown(true);
                datePickerDialog.show();

                break;
            case R.id.tv_determine: // 确定

                String 花费 = et_amount.getText() + "";
                String 日期 = tv_date.getText() + "";
                // 取 "/" 之前的月份
                int 月份 = Integer.parseInt(日期.split("/")[0]);
                String 备注 = et_notes.getText() + "";

                // Saving requires a non-empty amount and a chosen category; otherwise a toast is
                // shown and nothing is stored.
                if (TextUtils.isEmpty(花费) || TextUtils.isEmpty(tv_date.getText() + "") || select == -1) {
                    Toast.makeText(AddActivity.this, "Please complete the form", Toast.LENGTH_LONG).show();
                    return;
                }
                // Long.valueOf reads the amount as a whole number; type is the grid position and
                // date is only the month.
                ZhichuBean zhichuBean = new ZhichuBean(select, Long.valueOf(花费), 月份, 备注);
                zhichuBean.save();
                // Posted after save, so a subscriber that reloads on BACK_HOME_FRAGMENT finds the
                // new record.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.BACK_HOME_FRAGMENT));
                finish();

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        // Must follow setContentView, because init looks up views in activity_add.
        init();
    }

}
