/*
 * Builds the expenditure trend screen from every stored ZhichuBean. It shows a header with the
 * total of all amounts, a bar chart of monthly sums for March through August, and a list of
 * per-category totals, each with its share of the whole. onCreate sets the layout before calling
 * init, so the view lookups in init resolve. init reads the records for the total and the chart,
 * and getDatas reads them again to build the category list. The chart is only filled when at least
 * one record exists; otherwise it keeps its empty state.
 */
package com.cn.cynovan.accounting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.adapter.DetailListAdapter;
import com.cn.cynovan.accounting.bean.DetailBean;
import com.cn.cynovan.accounting.bean.ZhichuBean;
import com.cn.cynovan.sdfwegeg.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class QSActivity extends BasicActivity {
    private BarChart barChart;
    private TextView tv_zhichu, tv_title;
    private RecyclerView recycler;

    @Override
    public void init() {
        super.init();
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Expenditure Trends");
        barChart = findViewById(R.id.barchart);
        tv_zhichu = findViewById(R.id.tv_zhichu);
        recycler = findViewById(R.id.recyclerView);
        long totalZhichu = 0;
        List<ZhichuBean> list = LitePal.findAll(ZhichuBean.class);
        // The null and size checks guard only the chart. With no records the header shows 0, and
        // getDatas still runs with an empty list.
        if (list != null && list.size() > 0) {
            for (ZhichuBean bean : list) {
                totalZhichu += bean.getAmount();
            }
            setBarChart(list);
        }
        tv_zhichu.setText(totalZhichu + "");
        getDatas();
    }

    /**
     * Groups records by getType() into eight fixed categories with codes 0 to 7. Each DetailBean
     * is created the first time its code appears, and later amounts are added to it. A code
     * outside 0 to 7 matches no case, but its amount is still added to totalMoney, which lowers
     * every category's share.
     */
    public void getDatas() {
        DetailBean restaurant = null, shopping = null, plane = null, rent = null, makeup = null, dress = null, medicine = null, other = null;
        long totalMoney = 0;
        List<ZhichuBean> list = LitePal.findAll(ZhichuBean.class);
        for (ZhichuBean bean : list) {
            totalMoney += bean.getAmount();
            switch (bean.getType()) {
                case 0:
                    if (restaurant == null) {
                        restaurant = new DetailBean(R.mipmap.htrgew, "Restaurant", bean.getAmount());
                    } else {
                        restaurant.setAmount(restaurant.getAmount() + bean.getAmount());
                    }
                    break;
                case 1:
                    if (plane == null) {
                        plane = new DetailBean(R.mipmap.htf, "Plane ticket", bean.getAmount());
                    } else {
                        plane.setAmount(plane.getAmount() + bean.getAmount());
                    }
                    break;
                case 2:
                    if (shopping == null) {
                        shopping = new DetailBean(R.mipmap.jythg, "Shopping", bean.getAmount());
                    } else {
                        shopping.setAmount(shopping.getAmount() + bean.getAmount());
                    }
                    break;
                case 3:
                    if (rent == null) {
                        rent = new DetailBean(R.mipmap.jyutr, "Rent", bean.getAmount());
                    } else {
                        rent.setAmount(rent.getAmount() + bean.getAmount());
                    }
                    break;
                case 4:
                    if (makeup == null) {
                        makeup = new DetailBean(R.mipmap.kuyjtr, "Makeup", bean.getAmount());
                    } else {
                        makeup.setAmount(makeup.getAmount() + bean.getAmount());
                    }
                    break;
                case 5:
                    if (dress == null) {
                        dress = new DetailBean(R.mipmap.ujytfds, "Dress", bean.getAmount());
                    } else {
                        dress.setAmount(dress.getAmount() + bean.getAmount());
                    }
                    break;
                case 6:
                    if (medicine == null) {
                        medicine = new DetailBean(R.mipmap.kiiyujhtfd, "Medicine", bean.getAmount());
                    } else {
                        medicine.setAmount(medicine.getAmount() + bean.getAmount());
                    }
                    break;
                case 7:
                    if (other == null) {
                        other = new DetailBean(R.mipmap.ukyjdgf, "Other", bean.getAmount());
                    } else {
                        other.setAmount(other.getAmount() + bean.getAmount());
                    }
                    break;

            }
        }
        // The list follows type code order 0 to 7, not the order of the variable declarations.
        // Categories with no records are left out.
        List<DetailBean> details = new ArrayList<>();
        if (restaurant != null) {
            // Share is an integer percent, truncated: 250 of 1000 gives 25, and 1 of 3 gives 33.
            // Truncated shares can therefore sum to less than 100.
            restaurant.setProgress((int) (restaurant.getAmount() * 100 / totalMoney));
            details.add(restaurant);
        }
        if (plane != null) {
            plane.setProgress((int) (plane.getAmount() * 100 / totalMoney));
            details.add(plane);
        }
        if (shopping != null) {
            shopping.setProgress((int) (shopping.getAmount() * 100 / totalMoney));
            details.add(shopping);
        }
        if (rent != null) {
            rent.setProgress((int) (rent.getAmount() * 100 / totalMoney));
            details.add(rent);
        }
        if (makeup != null) {
            makeup.setProgress((int) (makeup.getAmount() * 100 / totalMoney));
            details.add(makeup);
        }
        if (dress != null) {
            dress.setProgress((int) (dress.getAmount() * 100 / totalMoney));
            details.add(dress);
        }
        if (medicine != null) {
            medicine.setProgress((int) (medicine.getAmount() * 100 / totalMoney));
            details.add(medicine);
        }
        if (other != null) {
            other.setProgress((int) (other.getAmount() * 100 / totalMoney));
            details.add(other);
        }
        setAdapter(details);
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing whatever the RecyclerView
     * held before.
     */
    private void setAdapter(List<DetailBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        DetailListAdapter adapter = new DetailListAdapter(list);
        recycler.setAdapter(adapter);
    }

    /**
     * Only getDate() values 3 to 8 are summed, so records from other months count toward the
     * header total but appear in no bar. The sums are passed in calendar order, so index 0 is
     * March, matching the first label in setData.
     */
    private void setBarChart(List<ZhichuBean> list) {
        long moneyMar = 0, moneyApr = 0, moneyMay = 0, moneyJun = 0, moneyJul = 0, moneyAug = 0;
        for (ZhichuBean bean : list) {
            if (bean.getDate() == 3) {
                moneyMar += bean.getAmount();
            }
            if (bean.getDate() == 4) {
                moneyApr += bean.getAmount();
            }
            if (bean.getDate() == 5) {
                moneyMay += bean.getAmount();
            }
            if (bean.getDate() == 6) {
                moneyJun += bean.getAmount();
            }
            if (bean.getDate() == 7) {
                moneyJul += bean.getAmount();
            }
            if (bean.getDate() == 8) {
                moneyAug += bean.getAmount();
            }

        }
        setData(Arrays.asList((float) moneyMar, (float) moneyApr, (float) moneyMay, (float) moneyJun, (float) moneyJul, (float) moneyAug));
    }

    private void setData(List<Float> list) {
        // Labels are indexed like the values list, so both lists must keep the same length and
        // order.
        final List<String> xList = Arrays.asList("Mar", "Apr", "May", "Jun", "Jul", "Aug");
        barChart.setNoDataText("No data");
        barChart.animateXY(1000, 1000);
        Description description = barChart.getDescription();
        description.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        // The x range 0 to 6 spans bars centred at 0 to 5 and leaves room for the last bar.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(xList.size());
        xAxis.setLabelCount(6, false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position to its label. Truncation, abs and modulo keep the index in
                // 0 to 5 for any value: 2.5 gives May, and 7 gives 7 % 6 = 1, which is Apr.
                return xList.get((int) Math.abs(value) % xList.size());
            }
        });

        barChart.getAxisRight().setEnabled(false);

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setTextColor(Color.WHITE);
        yAxis.enableGridDashedLine(10, 10, 0);

        // Holds the single data set. Its size also sets the bar width below.
        List listDataSet = new ArrayList<>();
        List<BarEntry> listYVal = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Bar i is placed at x = i, so it lines up with label xList[i].
            listYVal.add(new BarEntry(i, list.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(listYVal, "expenses");
        barDataSet.setValueTextColor(Color.WHITE);
        barDataSet.setColor(Color.parseColor("#106AF4"));
        listDataSet.add(barDataSet);
        //组装最后的数据集
        BarData barData = new BarData(listDataSet);
        // With one data set, the width is 0.7 / 1 - 0.05 = 0.65 of the spacing between bars.
        barData.setBarWidth(0.7f / listDataSet.size() - 0.05f);
        barChart.setData(barData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, which looks up its views.
        setContentView(R.layout.activity_qs);
        init();
        findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
