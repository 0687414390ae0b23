// Stand-in for the Fingpay micro-ATM SDK's screen (com.fingpay.microatmsdk), which drives a card
// reader that is absent here: a plain activity; a run answers its result (RESULT_OK with the
// SDK's result extras, or RESULT_CANCELED).
package com.fingpay.microatmsdk;

import android.app.Activity;

public class MicroAtmLoginScreen extends Activity {
}
