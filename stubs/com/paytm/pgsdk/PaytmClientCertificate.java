// Stand-in for the Paytm PG SDK's client certificate type (the second argument of initialize).
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
