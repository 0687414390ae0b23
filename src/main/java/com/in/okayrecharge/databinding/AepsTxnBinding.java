/*
 * Binds the views of the activity_aeps_txn layout to typed final fields. inflate builds the view
 * tree and hands its root to bind, which checks each required id in a fixed order. bind either
 * returns a binding with all twelve views and the root, or throws a NullPointerException naming
 * the first missing id. The constructor is private, so every public field of a returned binding is
 * non-null. Besides the text inputs and their layouts, it holds a TabLayout and two dropdowns, one
 * for a bank and one for a device.
 */
package com.in.okayrecharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.in.okayrecharge.R;

public final class AepsTxnBinding {
  /**
   * Cast from the view given to bind; a root that is not a ConstraintLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText aadhaarInput;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final AutoCompleteTextView bankDropdown;

  @NonNull
  public final AutoCompleteTextView deviceDropdown;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final MaterialButton proceedButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputLayout aadhaarLayout;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextInputLayout bankLayout;

  @NonNull
  public final TextInputLayout deviceLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  /**
   * Parameter order must match the argument order in bind, since several parameters share a type
   * and a swap would still compile.
   */
  private AepsTxnBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText aadhaarInput,
      @NonNull TextInputEditText amountInput, @NonNull AutoCompleteTextView bankDropdown,
      @NonNull AutoCompleteTextView deviceDropdown, @NonNull TextInputEditText mobileInput,
      @NonNull MaterialButton proceedButton, @NonNull TabLayout tabLayout,
      @NonNull TextInputLayout aadhaarLayout, @NonNull TextInputLayout amountLayout,
      @NonNull TextInputLayout bankLayout, @NonNull TextInputLayout deviceLayout,
      @NonNull TextInputLayout mobileLayout) {
    this.rootView = rootView;
    this.aadhaarInput = aadhaarInput;
    this.amountInput = amountInput;
    this.bankDropdown = bankDropdown;
    this.deviceDropdown = deviceDropdown;
    this.mobileInput = mobileInput;
    this.proceedButton = proceedButton;
    this.tabLayout = tabLayout;
    this.aadhaarLayout = aadhaarLayout;
    this.amountLayout = amountLayout;
    this.bankLayout = bankLayout;
    this.deviceLayout = deviceLayout;
    this.mobileLayout = mobileLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching.
   */
  @NonNull
  public static AepsTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, if any, only supplies layout
    // parameters; the view is attached below.
    View root = inflater.inflate(R.layout.activity_aeps_txn, parent, false);
    // A true flag with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsTxnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves the block with id still set to the lookup that failed, skipping the
    // constructor call.
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names only the
      // first of them.
      id = R.id.aadhaarEt;
      TextInputEditText aadhaarInput = rootView.findViewById(id);
      if (aadhaarInput == null) {
        break missingId;
      }

      id = R.id.amountEt;
      TextInputEditText amountInput = rootView.findViewById(id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.bankEt;
      AutoCompleteTextView bankDropdown = rootView.findViewById(id);
      if (bankDropdown == null) {
        break missingId;
      }

      id = R.id.deviceEt;
      AutoCompleteTextView deviceDropdown = rootView.findViewById(id);
      if (deviceDropdown == null) {
        break missingId;
      }

      id = R.id.mobileEt;
      TextInputEditText mobileInput = rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      MaterialButton proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      // tabLayout is found by the id tablay; a renamed layout id must be renamed here too.
      id = R.id.tablay;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textLayAadhaar;
      TextInputLayout aadhaarLayout = rootView.findViewById(id);
      if (aadhaarLayout == null) {
        break missingId;
      }

      id = R.id.textLayAmount;
      TextInputLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.textLayBank;
      TextInputLayout bankLayout = rootView.findViewById(id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.textLayDevice;
      TextInputLayout deviceLayout = rootView.findViewById(id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.textLayMobile;
      TextInputLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      // Reached only when all twelve views were found.
      return new AepsTxnBinding((ConstraintLayout) rootView, aadhaarInput, amountInput, bankDropdown,
          deviceDropdown, mobileInput, proceedButton, tabLayout, aadhaarLayout, amountLayout,
          bankLayout, deviceLayout, mobileLayout);
    }
    // getResourceName gives the full name, for example one ending in id/bankEt when the bank
    // dropdown is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
