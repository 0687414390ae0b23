/*
 * Opens the commission tab of MainActivity and reads its expandable list of rate groups, which is
 * filled from the "commissions" part of the store. row builds a child view straight from the
 * adapter and flattens its four columns, so whole rows can be compared as strings. The second test
 * makes the store unreachable to check that a failed load is reported only while the tab is still
 * on screen.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class CommissionFragmentTest extends AppTest {
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_commission);
        idle();
        return activity;
    }

    /** The four column texts of a child row, "-" for a hidden column. */
    private static String row(ExpandableListAdapter adapter, ExpandableListView list, int group, int child) {
        // A null convertView and a fresh FrameLayout parent make the adapter build a new row on
        // each call, so rows are read without laying out the list.
        View v = adapter.getChildView(group, child, false, null, new FrameLayout(list.getContext()));
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.FirstText, R.id.SecondText, R.id.ThirdText, R.id.FourthText}) {
            TextView t = v.findViewById(id);
            // Columns are joined with |, and a column that is not VISIBLE becomes -, so the AePS
            // header reads Amount|-|Cashback|-.
            s.append(s.length() > 0 ? "|" : "").append(t.getVisibility() == View.VISIBLE ? t.getText() : "-");
        }
        return s.toString();
    }

    @Test
    public void showsTheFourRateGroupsFromTheStore() {
        // A third AePS slab with the same cashback as another: both show, sorted by value.
        LocalStore.merge("commissions/aeps", Collections.singletonMap("10001-25000", Collections.singletonMap("2", 10L)));
        MainActivity activity = open();
        ExpandableListView list = activity.findViewById(R.id.expandableLV);
        // The adapter is set only after the store answers, so its presence marks the end of
        // loading.
        waitFor("the rates", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer).getVisibility());
        assertEquals(4, adapter.getGroupCount());
        assertEquals("Prepaid recharge cashback", adapter.getGroup(0));
        assertEquals("AePS & mATM withdraw", adapter.getGroup(3));
        for (int g = 0; g < 4; g++) assertTrue(list.isGroupExpanded(g));

        // Child 0 of each group is the column header, so rates start at child 1.
        assertEquals("Operator|Level 1|Level 2|Level 3", row(adapter, list, 0, 0));
        StringBuilder prepaid = new StringBuilder();
        for (int c = 1; c < adapter.getChildrenCount(0); c++) prepaid.append(row(adapter, list, 0, c)).append('\n');
        assertTrue(prepaid.toString(), prepaid.toString().contains("Jio|1%|1.5%|2%"));
        // Group 2 rates are per-transaction rupee amounts in each of the three levels.
        assertTrue(row(adapter, list, 2, 1), row(adapter, list, 2, 1).matches(".*\\|₹[0-9.]+/txn\\|₹[0-9.]+/txn\\|₹[0-9.]+/txn"));
        assertEquals("Amount|-|Cashback|-", row(adapter, list, 3, 0));
        assertEquals("100-3000|-|₹5|-", row(adapter, list, 3, 1));
        // The header plus three slabs, the merged one included.
        assertEquals(4, adapter.getChildrenCount(3));
        // Child 3 is the last row, where the merged slab's ₹10 is expected.
        assertTrue(row(adapter, list, 3, 3).endsWith("|-|₹10|-"));
    }

    @Test
    public void aFailedLoadShowsItsToast() {
        // Names a store part whose reads fail, so the commission load cannot succeed.
        LocalStore.unreachable = "commissions";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        // Leaving the tab before the store answers: the answer reaches no screen.
        nav.setSelectedItemId(R.id.nav_commission);
        // Runs each tab switch at once, so the commission fragment is gone before idle() lets the
        // failed read report back.
        activity.getSupportFragmentManager().executePendingTransactions();
        nav.setSelectedItemId(R.id.nav_settings);
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Staying on the tab this time, the failure shows a toast and the shimmer placeholder is
        // left visible.
        activity = open();
        waitFor("the toast", () -> "Failed to load. Try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer).getVisibility());
    }
}
