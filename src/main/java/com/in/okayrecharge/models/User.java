package com.in.okayrecharge.models;

/**
 * Filled from the user's document by DocumentSnapshot.toObject; fields the document lacks stay
 * null.
 */
public class User {
    /**
     * Boxed types, so an unset balance or aeps reads as null, not 0.0; unboxing a null into a
     * double throws NullPointerException.
     */
    Double balance, aeps;
    String mid, id_aeps, id_matm, id_dmt, last_txn;
    String e_code;
    Boolean isBlocked;

    /**
     * It's a getter method.
     *
     * @return The balance of the user.
     */
    public Double getBalance() {
        return balance;
    }

    /**
     * This function returns the value of aeps.
     *
     * @return The value of the variable aeps.
     */
    public Double getAeps() {
        return aeps;
    }

    /**
     * This function returns the mid value.
     *
     * @return The mid value.
     */
    public String getMid() {
        return mid;
    }

    /**
     * This function returns the value of the id_aeps variable.
     *
     * @return The id_aeps is a string.
     */
    public String getId_aeps() {
        return id_aeps;
    }

    /**
     * This function returns the value of the id_matm variable.
     *
     * @return The method getId_matm() is returning the value of the id_matm variable.
     */
    public String getId_matm() {
        return id_matm;
    }

    /**
     * This function returns the value of the id_dmt variable.
     *
     * @return The id_dmt is being returned.
     */
    public String getId_dmt() {
        return id_dmt;
    }

    /**
     * Get the e-code of this user.
     *
     * @return The e_code is being returned.
     */
    public String getE_code() {
        return e_code;
    }
}
