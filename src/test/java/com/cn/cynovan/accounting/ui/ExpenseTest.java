/*
 * Walks the bookkeeping screens end to end: ZhichuBean rows saved with LitePal feed MainActivity's
 * home tab, AddActivity saves new expenses, and YSActivity changes the budget. The tests build the
 * screens with Robolectric, click through them, and read the home tab's views to check the
 * recounted spending, the comparison with last month, what remains of the budget and the percent
 * used.
 */
package com.cn.cynovan.accounting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.cynovan.accounting.bean.ZhichuBean;
import com.cn.cynovan.sdfwegeg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The home tab's month overview, adding an expense and setting the budget, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

    /**
     * Calendar months count from 0, so adding 1 gives 1 to 12, the form in which ZhichuBean stores
     * the month.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @Test
    public void addedExpensesRecountTheHomeTab() {
        // Last month, wrapping January to 12; 500 spent then and nothing this month makes the
        // comparison 0 - 500 = -500.
        new ZhichuBean(3, 500, month == 1 ? 12 : month - 1, "last month").save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", text(main, R.id.tv_zhichu));
        assertEquals("Increased : -500", text(main, R.id.tv_bijiao));

        // The add button starts AddActivity, and that one intent is reused for both submissions.
        main.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        // Each accepted submission finishes AddActivity.
        assertTrue(submit(add, 0, "1000").isFinishing());
        assertTrue(submit(add, 2, "750").isFinishing());

        // The home tab recounts without being rebuilt: 1000 + 750 = 1750 spent, 1750 - 500 = 1250
        // more than last month, and with no budget saved the total is 7000, leaving 5250 and 1750
        // / 7000 = 25 percent used.
        assertEquals("1750", text(main, R.id.tv_zhichu));
        assertEquals("Used: 1750", text(main, R.id.tv_used));
        assertEquals("Increased : 1250", text(main, R.id.tv_bijiao));
        assertEquals("5250", text(main, R.id.tv_shengyu));
        assertEquals("Total budget: 7000", text(main, R.id.tv_budget));
        assertEquals(25, ((ProgressBar) main.findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void inJanuaryLastMonthIsDecember() {
        new ZhichuBean(3, 500, 12, "December").save();
        // Calendar.getInstance is replaced only inside this block; all other Calendar methods keep
        // their real behaviour.
        try (MockedStatic<Calendar> clock = mockStatic(Calendar.class, CALLS_REAL_METHODS)) {
            // Each call gets a new calendar, so code that changes one does not change the next.
            clock.when(Calendar::getInstance).thenAnswer(call -> new GregorianCalendar(2027, Calendar.JANUARY, 15));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A December expense counts as last month in January.
            assertEquals("Increased : -500", text(main, R.id.tv_bijiao));
        }
    }

    @Test
    public void incompleteFormSavesNothing() {
        // An empty amount with a category tapped is refused: a toast shows and the screen stays
        // open.
        AddActivity noAmount = submit(null, 1, "");
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertFalse(noAmount.isFinishing());

        // An amount with no category is refused the same way, and neither attempt saves a row.
        AddActivity noCategory = submit(null, -1, "300");
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertFalse(noCategory.isFinishing());
        assertEquals(0, LitePal.findAll(ZhichuBean.class).size());
    }

    @Test
    public void pickedDateGivesTheMonth() {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        add.findViewById(R.id.tv_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and confirmed with its OK button; idling the looper runs
        // the posted callbacks.
        picker.updateDate(2026, Calendar.MARCH, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        tapCategory(add, 5); // after the date: the tap keeps it
        // The label shows the month and the zero-padded day, and only the month, 3, is saved as
        // the date.
        assertEquals("3/07", text(add, R.id.tv_date));

        ((EditText) add.findViewById(R.id.et_amount)).setText("80");
        ((EditText) add.findViewById(R.id.et_notes)).setText("scarf");
        add.findViewById(R.id.tv_determine).performClick();

        List<ZhichuBean> saved = LitePal.findAll(ZhichuBean.class);
        assertEquals(1, saved.size());
        assertEquals(5, saved.get(0).getType());
        assertEquals(80, saved.get(0).getAmount());
        assertEquals(3, saved.get(0).getDate());
        assertEquals("scarf", saved.get(0).getNotes());
    }

    @Test
    public void newBudgetShowsOnTheHomeTabAtOnce() {
        // 2500 spent this month against a new budget of 10000 leaves 7500 and gives 25 percent.
        new ZhichuBean(0, 2500, month, "").save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_yusuan).performClick();
        Intent budget = shadowOf(main).getNextStartedActivity();
        // YSActivity is built from the intent the home tab started, as the app would open it.
        YSActivity ys = Robolectric.buildActivity(YSActivity.class, budget).setup().get();

        // An empty amount is refused and the screen stays open.
        ys.findViewById(R.id.tv_determine).performClick();
        assertEquals("Please complete the form", ShadowToast.getTextOfLatestToast());
        assertFalse(ys.isFinishing());

        ((EditText) ys.findViewById(R.id.et_amount)).setText("10000");
        ys.findViewById(R.id.tv_determine).performClick();
        assertTrue(ys.isFinishing());
        // Saving posts an event, so the home tab already built above shows the new figures without
        // being reloaded.
        assertEquals("Total budget: 10000", text(main, R.id.tv_budget));
        assertEquals("7500", text(main, R.id.tv_shengyu));
        assertEquals(25, ((ProgressBar) main.findViewById(R.id.progress_bar)).getProgress());
    }

    /** Fills in AddActivity (category -1: none tapped) and confirms. */
    private AddActivity submit(Intent intent, int category, String amount) {
        AddActivity add = Robolectric.buildActivity(AddActivity.class, intent).setup().get();
        if (category >= 0) {
            tapCategory(add, category);
        }
        ((EditText) add.findViewById(R.id.et_amount)).setText(amount);
        add.findViewById(R.id.tv_determine).performClick();
        return add;
    }

    private void tapCategory(AddActivity add, int category) {
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // Clicks the cell at that index and runs pending main-thread work so the tap takes effect
        // before the caller goes on.
        grid.getChildAt(category).performClick();
        shadowMainLooper().idle();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
