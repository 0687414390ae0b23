/*
 * Renders a transaction passed in by intent as plain text, starting with its id and then each
 * field of the map sorted by key. It offers two exits: a complaint screen for add-balance rows and
 * the transaction help screen for any row. The same oid and field map are forwarded unchanged to
 * CreateTicketActivity.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.in.okayrecharge.activities.TxnHelpActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One transaction's fields ("doc" = the row's field map, "oid" = its document id, from
 * FragmentTransactions). An add-balance row can raise a complaint (CreateTicketActivity gets the
 * same two extras); every row reaches the transaction help.
 */
public class TxDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        String oid = intent.getStringExtra("oid");
        // The caller must put "doc" as a HashMap, and the TreeMap copy below needs it non-null.
        HashMap<String, Object> doc = (HashMap<String, Object>) intent.getSerializableExtra("doc");
        setTitle("Order #" + oid);
        StringBuilder details = new StringBuilder("id: " + oid);
        // TreeMap orders the keys alphabetically, so the text is stable, e.g. "amount" always
        // comes before "type". Values print through their toString.
        for (Map.Entry<String, Object> field : new TreeMap<>(doc).entrySet())
            details.append("\n").append(field.getKey()).append(": ").append(field.getValue());
        ((TextView) findViewById(R.id.txDetails)).setText(details);
        Button complaint = findViewById(R.id.raiseComplaint);
        // Only a row whose type field equals "add" shows the complaint button; a missing type
        // hides it.
        complaint.setVisibility("add".equals(doc.get("type")) ? View.VISIBLE : View.GONE);
        complaint.setOnClickListener(v -> {
            Intent ticket = new Intent(this, CreateTicketActivity.class);
            ticket.putExtra("oid", oid);
            ticket.putExtra("doc", doc);
            startActivity(ticket);
        });
        findViewById(R.id.txnHelp).setOnClickListener(v -> startActivity(new Intent(this, TxnHelpActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes, returning to whichever screen opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
