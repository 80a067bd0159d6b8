package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.bean.ZhichuBean;
import com.cn.cynovan.sdfwegeg.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QSActivityTest {

    @Test
    public void showsTotalMonthlyBarsAndCategoryShares() {
        // The rows expect the first argument to group expenses: the two with 0 add up to 500
        // (Restaurant), 2 gives 400 and 7 gives 100, and all four make the 1000 total.
        new ZhichuBean(0, 300, 3, "").save();
        new ZhichuBean(2, 400, 8, "").save();
        new ZhichuBean(0, 200, 4, "").save();
        new ZhichuBean(7, 100, 10, "").save();

        QSActivity trends = openFromHomeTab();

        assertEquals("1000", ((TextView) trends.findViewById(R.id.tv_zhichu)).getText().toString());
        BarChart chart = trends.findViewById(R.id.barchart);
        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        XAxis xAxis = chart.getXAxis();
        // The bars expect the third argument to be the month: 3, 4 and 8 land on March, April and
        // August, the months between show 0, and 10 falls outside the six shown.
        float[] sums = {300, 200, 0, 0, 0, 400};
        String[] months = {"Mar", "Apr", "May", "Jun", "Jul", "Aug"};
        assertEquals(6, bars.getEntryCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(sums[i], bars.getEntryForIndex(i).getY(), 0f);
            assertEquals(months[i], xAxis.getValueFormatter().getFormattedValue(bars.getEntryForIndex(i).getX(), xAxis));
        }

        RecyclerView rows = trends.findViewById(R.id.recyclerView);
        // Each share is a whole percent of the 1000 total, so 500 gives 50.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertRow(rows.getChildAt(0), "Restaurant", "500", 50);
        assertRow(rows.getChildAt(1), "Shopping", "400", 40);
        assertRow(rows.getChildAt(2), "Other", "100", 10);
    }

    @Test
    public void noExpensesShowZeroAndNoRows() {
        QSActivity trends = openFromHomeTab();

        assertEquals("0", ((TextView) trends.findViewById(R.id.tv_zhichu)).getText().toString());
        // With nothing saved, the chart is expected to get no data at all, not six zero bars.
        assertNull(((BarChart) trends.findViewById(R.id.barchart)).getData());
        assertEquals(0, ((RecyclerView) trends.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private QSActivity openFromHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric the click only records the intent; building QSActivity from it passes
        // on whatever extras it carries.
        main.findViewById(R.id.tv_qushi).performClick();
        return Robolectric.buildActivity(QSActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void assertRow(View row, String title, String amount, int share) {
        assertEquals(title, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(amount, ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals(share, ((ProgressBar) row.findViewById(R.id.progress_bar)).getProgress());
    }
}
