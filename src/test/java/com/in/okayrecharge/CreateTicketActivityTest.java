/*
 * Tests the complaint screen for a transaction. The screen is opened with the order id and a copy
 * of the stored transaction document, then looks up whether a ticket exists. When none exists it
 * accepts a UPI reference number, checks it, and writes an open ticket under supports/add/F/<oid>.
 * When one exists it shows the stored reference read-only.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class CreateTicketActivityTest extends AppTest {
    /** Opens the complaint screen as TxDetailsActivity does, and waits for the ticket lookup. */
    private CreateTicketActivity open(String oid) {
        // The transaction is copied into a HashMap so it can travel as a Serializable extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTicketActivity.class)
                .putExtra("oid", oid).putExtra("doc", new HashMap<>(LocalStore.read("transactions/" + oid)));
        CreateTicketActivity activity = Robolectric.buildActivity(CreateTicketActivity.class, intent).setup().get();
        // The UTR layout becomes visible only after the ticket lookup answers, for new and
        // existing tickets alike.
        waitFor("the ticket lookup", () -> activity.findViewById(R.id.utrLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void aValidUtrRaisesTheComplaint() {
        CreateTicketActivity activity = open("F2406300003");
        EditText utr = activity.findViewById(R.id.inputUtr);
        Button submit = activity.findViewById(R.id.submitUtr);
        assertEquals("Help - F2406300003", activity.getTitle().toString());
        assertEquals(View.VISIBLE, submit.getVisibility());

        utr.setText("212345678901");
        submit.performClick();
        // The test expects this reference to be refused before anything is written: the button
        // stays enabled and no ticket appears.
        assertEquals("Enter valid UPI reference number.", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isEnabled());
        assertNull(LocalStore.read("supports/add/F/F2406300003"));

        utr.setText("112233445566");
        submit.performClick();
        // The button text changes to "Submitted" once the write finishes.
        waitFor("the ticket", () -> submit.getText().toString().equals("Submitted"));
        Map<String, Object> ticket = LocalStore.read("supports/add/F/F2406300003");
        assertEquals(UID, ticket.get("uid"));
        assertEquals("open", ticket.get("status"));
        assertEquals("112233445566", ticket.get("utr"));
        assertTrue(ticket.get("time") instanceof Timestamp);
        // After submitting, the input is locked so the reference cannot be changed.
        assertFalse(utr.isEnabled());
    }

    @Test
    public void anExistingTicketShowsItsUtrReadOnly() {
        CreateTicketActivity activity = open("F2406300008");
        EditText utr = activity.findViewById(R.id.inputUtr);
        assertEquals("012345678901", utr.getText().toString());
        assertFalse(utr.isEnabled());
        // The submit button is hidden, and a toast says that a complaint already exists.
        assertEquals(View.GONE, activity.findViewById(R.id.submitUtr).getVisibility());
        assertEquals("Complaint already exist.", ShadowToast.getTextOfLatestToast());
    }
}
