/*
 * Tests the Transactions tab of MainActivity: the first page of the signed-in user's transactions,
 * paging as the list is scrolled, the filter tabs, and opening a row's details. Rows are read
 * through rowView, which scrolls and lets the looper lay the list out, and are compared as one
 * string of log, status, amount and date, with the status and amount text colours. seeded counts
 * the matching transactions in the store, so expected list sizes follow the seeded data. Each test
 * calls open first, which sets activity and list for the helpers.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.LocalStore;
import com.in.okayrecharge.activities.TxnHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FragmentTransactionsTest extends AppTest {
    private MainActivity activity;
    private RecyclerView list;

    /** Opens the Transactions tab and waits for the first load. */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_transactions);
        // The shimmer placeholder hides once the first page has loaded; the null check covers the
        // moment before the fragment's views exist.
        waitFor("the first load", () -> activity.findViewById(R.id.shimmer) != null
                && activity.findViewById(R.id.shimmer).getVisibility() == View.GONE);
        list = activity.findViewById(R.id.recycler_view);
    }

    /** Scrolls the row into view and lays the list out. */
    private View rowView(int position) {
        list.scrollToPosition(position);
        // Runs 50 ms of main-looper time so the scroll and the layout it causes happen; without it
        // the holder at that position can be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        TextView t = row.findViewById(id);
        // Only status and amount get their colour: the alpha byte is masked off and %06x pads to
        // six hex digits, so 0xFF388E3C prints as " #388e3c".
        return t.getText() + (id == R.id.status || id == R.id.amount ? String.format(" #%06x", t.getCurrentTextColor() & 0xffffff) : "");
    }

    /** log|status colour|amount colour|date of the row. */
    private String row(int position) {
        View v = rowView(position);
        return text(v, R.id.log) + "|" + text(v, R.id.status) + "|" + text(v, R.id.amount) + "|" + text(v, R.id.date);
    }

    private FragmentTransactions fragment() {
        // The fragment now in the container, cast so its adapter's document list can be read.
        return (FragmentTransactions) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private long seeded(List<String> types) {
        // Counts stored transactions of UID whose type is in types; null types counts all of them.
        return LocalStore.list("transactions").values().stream()
                .filter(d -> UID.equals(d.get("uid")) && (types == null || types.contains(d.get("type")))).count();
    }

    @Test
    public void listsNewestFirstAndLoadsTheNextPage() {
        open();
        // The expected first fifteen rows, newest first, as log|status colour|amount colour|date;
        // rows with no status text show just the colour.
        String[] newest = {
                "Prepaid - 9876543210|Processing #fb8c00|₹199.00 #616161|30 Jun 2024, 6:45 PM",
                "Refund for #R2406300011| #388e3c|₹49.00 #44aa1e|30 Jun 2024, 6:30 PM",
                "Aadhaar withdrawal|success #388e3c|₹2000.00 #44aa1e|30 Jun 2024, 5:05 PM",
                "DTH - 3012345678|failed #d32f2f|₹349.00 #616161|30 Jun 2024, 4:20 PM",
                "Add balance| #388e3c|₹1000.00 #44aa1e|30 Jun 2024, 3:00 PM",
                "Referral cashback| #388e3c|₹10.00 #44aa1e|30 Jun 2024, 2:10 PM",
                "mATM withdrawal|Processing #fb8c00|₹1500.00 #44aa1e|30 Jun 2024, 12:00 PM",
                "Bill payment|success #388e3c|₹850.50 #616161|30 Jun 2024, 11:30 AM",
                "mATM device|success #388e3c|₹2499.00 #616161|30 Jun 2024, 10:15 AM",
                "Add balance|Processing #fb8c00|₹500.00 #44aa1e|30 Jun 2024, 9:40 AM",
                "Cashback for #A2406300002| #388e3c|₹5.00 #44aa1e|30 Jun 2024, 9:00 AM",
                "Cashback for #A2406300001| #388e3c|₹20.00 #44aa1e|30 Jun 2024, 8:30 AM",
                "Mini statement cashback| #388e3c|₹1.00 #44aa1e|29 Jun 2024, 8:00 PM",
                "Aadhaar payment|failed #d32f2f|₹300.00 #44aa1e|29 Jun 2024, 7:00 PM",
                "Add balance|failed #d32f2f|₹2000.00 #44aa1e|29 Jun 2024, 6:00 PM"};
        for (int i = 0; i < newest.length; i++) assertEquals(newest[i], row(i));

        int firstLoad = list.getAdapter().getItemCount();
        // The first page must hold fewer rows than the user has, or no next page would be fetched.
        assertTrue(firstLoad < seeded(null));
        // Bringing the last loaded row into view triggers the next page.
        rowView(firstLoad - 1);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == seeded(null));
        rowView((int) seeded(null) - 1);
        // Reaching the end once everything is loaded reports that there is nothing more.
        waitFor("the end", () -> "No more transactions".equals(ShadowToast.getTextOfLatestToast()));

        // Switches the signed-in uid to a user the test expects to have no transactions, so the
        // reopened tab shows the empty message.
        System.setProperty("okay.auth.uid", "uRetailer02");
        open();
        TextView noTxn = activity.findViewById(R.id.noTxn);
        assertEquals(View.VISIBLE, noTxn.getVisibility());
        assertEquals("No transactions yet!", noTxn.getText().toString());
    }

    @Test
    public void filterTabsShowJustTheirRows() {
        open();
        TabLayout tabs = activity.findViewById(R.id.filterTabs);
        // Each case holds the tab label, the transaction types it should show, and the log text of
        // its newest row.
        Object[][] cases = {
                {"Recharge", Arrays.asList("prepaid", "dth", "bill"), "Prepaid - 9876543210"},
                {"Refund", Arrays.asList("refund"), "Refund for #R2406300011"},
                {"Add balance", Arrays.asList("add"), "Add balance"},
                {"Cashback", Arrays.asList("cashback"), "Referral cashback"},
                {"AePS", Arrays.asList("aeps"), "Aadhaar withdrawal"}};
        for (Object[] c : cases) {
            // Unchecked cast of the case's type list.
            List<String> types = (List<String>) c[1];
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText().equals(c[0])) tabs.getTabAt(i).select();
            // Besides the count, the first row's type must belong to this tab, so a list still
            // holding the previous tab's rows cannot end the wait.
            waitFor((String) c[0], () -> activity.findViewById(R.id.shimmer).getVisibility() == View.GONE
                    && list.getAdapter().getItemCount() == seeded(types)
                    && types.contains(fragment().adapter.getCurrentList().get(0).getString("type")));
            // Every row loaded for the tab must have one of its types.
            for (DocumentSnapshot d : fragment().adapter.getCurrentList())
                assertTrue(c[0] + ": " + d.getId(), types.contains(d.getString("type")));
            assertEquals(c[2], text(rowView(0), R.id.log));
        }
        // Tab 0 drops the filter; waiting for more rows than the cashback count shows the full
        // list is back.
        tabs.getTabAt(0).select();
        waitFor("All", () -> list.getAdapter().getItemCount() > seeded(Arrays.asList("cashback")));
        // Row 1 matches the second row of the unfiltered list.
        assertEquals("Refund for #R2406300011", text(rowView(1), R.id.log));
    }

    @Test
    public void aRowOpensItsDetailsWithComplaintAndHelp() {
        open();
        // Row 4 is the 3:00 PM add-balance row, order F2406300008.
        rowView(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TxDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("F2406300008", intent.getStringExtra("oid"));
        TxDetailsActivity details = Robolectric.buildActivity(TxDetailsActivity.class, intent).setup().get();
        String shown = ((TextView) details.findViewById(R.id.txDetails)).getText().toString();
        // The details screen lists raw fields, such as the amount 1000 and the date as yyyy-MM-dd
        // HH:mm:ss.
        for (String line : new String[]{"id: F2406300008", "type: add", "amount: 1000", "status: success", "date: 2024-06-30 15:00:00"})
            assertTrue(shown, shown.contains(line));

        details.findViewById(R.id.raiseComplaint).performClick();
        Intent ticket = shadowOf(details).getNextStartedActivity();
        assertEquals(CreateTicketActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("F2406300008", ticket.getStringExtra("oid"));
        // The complaint screen gets the transaction document as a Serializable map.
        assertEquals("add", ((Map<?, ?>) ticket.getSerializableExtra("doc")).get("type"));
        details.findViewById(R.id.txnHelp).performClick();
        assertEquals(TxnHelpActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
