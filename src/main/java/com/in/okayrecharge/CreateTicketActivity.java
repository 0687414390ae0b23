/*
 * Lets the user raise a support complaint for one order by entering a UPI reference number. On
 * start it reads the Firestore document for the order id under /supports/add/F/. The result sets
 * complaintExists and fetched, reveals the input, and either shows the existing reference locked
 * or makes the submit button visible. Submitting writes a document at the same path with the uid,
 * a server timestamp, an "open" status and the reference.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;

public class CreateTicketActivity extends AppCompatActivity {

    FirebaseFirestore firestore;
    FirebaseAuth auth;
    /**
     * Set together with fetched from the lookup result; both stay false if the lookup fails or has
     * not finished.
     */
    boolean complaintExists=false;
    boolean fetched=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ticket);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EditText inputUtr = findViewById(R.id.inputUtr);
        Button submit = findViewById(R.id.submitUtr);
        firestore=FirebaseFirestore.getInstance();
        auth=FirebaseAuth.getInstance();
        // FirebaseAuth returns null here when no user is signed in, and the value is stored in the
        // complaint as it is.
        String uid=auth.getUid();
        Intent intent=getIntent();
        String oid=intent.getStringExtra("oid");
        setTitle("Help - "+oid);
        HashMap<String,Object> doc = (HashMap<String, Object>) intent.getSerializableExtra("doc");
        ShimmerFrameLayout shimmer= findViewById(R.id.shimmer);
        // Look up an existing complaint for this order before allowing a new one
        firestore.document("/supports/add/F/" + oid).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // Runs on both success and failure, so the loading placeholder always stops.
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
                if(task.isSuccessful()){
                    complaintExists=task.getResult().exists();
                    fetched=true;
                    if(complaintExists){
                        String utr=task.getResult().getString("utr");
                        inputUtr.setText(utr);
                        inputUtr.setEnabled(false);
                        Toast.makeText(CreateTicketActivity.this, "Complaint already exist.", Toast.LENGTH_SHORT).show();
                    }else{
                        submit.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Replaces the field's input filters with a 100-character limit so the error
                    // text fits, then disables the field. The submit button is never made visible
                    // on this path.
                    inputUtr.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(100)
                    });
                    inputUtr.setText("Network error. Try again.");
                    inputUtr.setEnabled(false);
                }
                findViewById(R.id.utrLayout).setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String utr=inputUtr.getText().toString();
                // UPI reference number: 12 digits starting with 0 or 1
                if(utr.matches("[0-1][0-9]{11}")){
                    // Blocks only when a lookup succeeded and found a complaint. If the lookup
                    // failed or has not finished yet, submission goes ahead.
                    if(!(fetched&&complaintExists)) {
                        // Locks the field and button during the write so that one tap sends one
                        // request.
                        inputUtr.setEnabled(false);
                        submit.setEnabled(false);
                        submit.setText("Submitting...");
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uid", uid);
                        map.put("time", com.google.firebase.firestore.FieldValue.serverTimestamp());
                        map.put("status", "open");
                        map.put("utr", utr);
                        // set() writes the whole document at the order's path, replacing any
                        // existing content there.
                        firestore.document("/supports/add/F/"+oid).set(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                submit.setText("Submitted");
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // Re-enables the field and button so the user can retry.
                                submit.setText("Failed");
                                inputUtr.setEnabled(true);
                                submit.setEnabled(true);
                                Toast.makeText(CreateTicketActivity.this, "Submit failed. Complaint may be already created or network error. Try again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(CreateTicketActivity.this, "Complaint already created.", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(CreateTicketActivity.this, "Enter valid UPI reference number.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
