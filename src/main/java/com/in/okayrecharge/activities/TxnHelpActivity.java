/*
 * Displays the transaction help screen by inflating its layout, with no input handling or state of
 * its own.
 */
package com.in.okayrecharge.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.in.okayrecharge.R;

public class TxnHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txn_help);



    }
}
