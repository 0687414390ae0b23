/*
 * Firestore transaction record whose orderId is filled from the document ID.
 */
package com.in.okayrecharge.fuipojo;

import com.google.firebase.firestore.DocumentId;

public class ItemTxn {
    @DocumentId
    public String orderId;
    public String cat, date, title, type, status, number;
    String mobile;
    public Double amount;
}
