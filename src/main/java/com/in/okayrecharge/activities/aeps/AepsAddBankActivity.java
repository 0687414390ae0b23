/*
 * Collects an account holder name, account number and IFSC, and writes them with the signed-in
 * user's uid as a new document in the recipient_ids collection under admin_info/aeps. The input is
 * checked only for being non-blank, and the IFSC is upper-cased before saving. The save button is
 * disabled while the write is pending and enabled again on failure; a successful write finishes
 * the screen.
 */
package com.in.okayrecharge.activities.aeps;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.in.okayrecharge.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves a bank account for AePS settlement under /admin_info/aeps/recipient_ids with the user's uid,
 * so AepsTransferActivity lists it.
 */
public class AepsAddBankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_add_bank);

        if (getSupportActionBar() != null) { getSupportActionBar().setDisplayHomeAsUpEnabled(true); }
        setTitle("Add bank account");

        final EditText nameInput = findViewById(R.id.inputName);
        final EditText accountInput = findViewById(R.id.inputAccount);
        final EditText ifscInput = findViewById(R.id.inputIfsc);
        final Button saveButton = findViewById(R.id.saveBtn);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                String account = accountInput.getText().toString().trim();
                // toUpperCase with no argument uses the device's default locale.
                String ifsc = ifscInput.getText().toString().trim().toUpperCase();
                if (name.isEmpty() || account.isEmpty() || ifsc.isEmpty()) {
                    Toast.makeText(AepsAddBankActivity.this, "Enter all details", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled before the write so repeated taps cannot add duplicate documents; it is
                // enabled again only on failure.
                saveButton.setEnabled(false);
                Map<String, Object> bank = new HashMap<>();
                // Requires a signed-in user; the uid ties the record to its owner.
                bank.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
                bank.put("name", name);
                bank.put("account", account);
                bank.put("ifsc", ifsc);
                // add() creates a document with a generated id, so saving the same details twice
                // stores two records.
                FirebaseFirestore.getInstance().collection("/admin_info/aeps/recipient_ids").add(bank)
                        .addOnSuccessListener(documentReference -> {
                            Toast.makeText(AepsAddBankActivity.this, "Bank account added.", Toast.LENGTH_SHORT).show();
                            finish();
                        })
                        .addOnFailureListener(e -> {
                            saveButton.setEnabled(true);
                            Toast.makeText(AepsAddBankActivity.this, "Failed. Try again.", Toast.LENGTH_SHORT).show();
                        });
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the system Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
