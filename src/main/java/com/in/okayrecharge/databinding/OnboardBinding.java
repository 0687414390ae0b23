/*
 * Holds typed references to the views of the onboarding layout, so callers reach them as fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or hands an already inflated root to bind. Both paths end in bind, which looks up each
 * view by id, stops at the first one missing and throws, and otherwise builds an instance through
 * the private constructor. The root itself is kept apart from the child views and returned by
 * getRoot.
 */
package com.in.okayrecharge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.in.okayrecharge.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of a returned
 * instance refers to a view that was found under the root and none is null.
 */
public final class OnboardBinding {
  /**
   * bind casts the given root to ConstraintLayout when building the instance, so a root of any
   * other type fails with a ClassCastException even after all lookups have succeeded.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton adBackUpBtn;

  public final MaterialButton adBackUpSt;

  public final MaterialButton adFrontUpBtn;

  public final MaterialButton adFrontUpSt;

  public final MaterialButton copy;

  public final TextInputEditText email;

  public final TextInputLayout emailLay;

  public final TextView emailTV;

  public final TextView enterInfo;

  public final TextView existingHint;

  /**
   * hr1 and hr2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  public final View hr1;

  public final View hr2;

  public final TextView name;

  public final TextInputLayout panLay;

  public final TextInputEditText panNo;

  public final TextView panTV;

  public final MaterialButton panUpBtn;

  public final MaterialButton panUpStatus;

  public final MaterialButton proceedBtn;

  public final TextInputEditText shopAddr;

  public final TextInputLayout shopAddrLay;

  public final TextView shopAddrTV;

  public final TextInputLayout shopLay;

  public final TextInputEditText shopName;

  public final TextView shopTV;

  public final TextInputLayout stateLay;

  /**
   * Unlike the other text inputs this is an AutoCompleteTextView, so it accepts an adapter of
   * suggestions in addition to typed text.
   */
  public final AutoCompleteTextView stateName;

  public final TextView stateTV;

  public final TextView submitTv;

  public final ProgressBar submittingPB;

  /**
   * Only stores the references. The parameter order must match the argument order in bind's final
   * call: many neighbours share a type, so a swap would still compile but would bind the wrong
   * view to a field.
   */
  private OnboardBinding(ConstraintLayout rootView, MaterialButton adBackUpBtn,
      MaterialButton adBackUpSt, MaterialButton adFrontUpBtn,
      MaterialButton adFrontUpSt, MaterialButton copy,
      TextInputEditText email, TextInputLayout emailLay,
      TextView emailTV, TextView enterInfo, TextView existingHint,
      View hr1, View hr2, TextView name,
      TextInputLayout panLay, TextInputEditText panNo, TextView panTV,
      MaterialButton panUpBtn, MaterialButton panUpStatus,
      MaterialButton proceedBtn, TextInputEditText shopAddr,
      TextInputLayout shopAddrLay, TextView shopAddrTV,
      TextInputLayout shopLay, TextInputEditText shopName,
      TextView shopTV, TextInputLayout stateLay,
      AutoCompleteTextView stateName, TextView stateTV,
      TextView submitTv, ProgressBar submittingPB) {
    this.rootView = rootView;
    this.adBackUpBtn = adBackUpBtn;
    this.adBackUpSt = adBackUpSt;
    this.adFrontUpBtn = adFrontUpBtn;
    this.adFrontUpSt = adFrontUpSt;
    this.copy = copy;
    this.email = email;
    this.emailLay = emailLay;
    this.emailTV = emailTV;
    this.enterInfo = enterInfo;
    this.existingHint = existingHint;
    this.hr1 = hr1;
    this.hr2 = hr2;
    this.name = name;
    this.panLay = panLay;
    this.panNo = panNo;
    this.panTV = panTV;
    this.panUpBtn = panUpBtn;
    this.panUpStatus = panUpStatus;
    this.proceedBtn = proceedBtn;
    this.shopAddr = shopAddr;
    this.shopAddrLay = shopAddrLay;
    this.shopAddrTV = shopAddrTV;
    this.shopLay = shopLay;
    this.shopName = shopName;
    this.shopTV = shopTV;
    this.stateLay = stateLay;
    this.stateName = stateName;
    this.stateTV = stateTV;
    this.submitTv = submitTv;
    this.submittingPB = submittingPB;
  }

  /**
   * Returns the same root object that bind received.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from XML are
   * not resolved against any container and the caller must place the root itself.
   */
  public static OnboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added afterwards by hand, so the
   * view handed to bind is the inflated layout itself rather than the parent the inflater returns
   * when it attaches. Passing true with a null parent ends in a NullPointerException from addView.
   */
  public static OnboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A labeled block instead of nested ifs: each failed lookup jumps past the constructor call
    // straight to the throw below.
    missingId: {
      id = R.id.adBackUpBtn;
      // findViewById searches rootView and all of its descendants, and the result is cast to the
      // declared local type. A view with this id but another class therefore fails with
      // ClassCastException instead of taking the null path.
      MaterialButton adBackUpBtn = rootView.findViewById(id);
      if (adBackUpBtn == null) {
        break missingId;
      }

      id = R.id.adBackUpSt;
      MaterialButton adBackUpSt = rootView.findViewById(id);
      if (adBackUpSt == null) {
        break missingId;
      }

      id = R.id.adFrontUpBtn;
      MaterialButton adFrontUpBtn = rootView.findViewById(id);
      if (adFrontUpBtn == null) {
        break missingId;
      }

      id = R.id.adFrontUpSt;
      MaterialButton adFrontUpSt = rootView.findViewById(id);
      if (adFrontUpSt == null) {
        break missingId;
      }

      id = R.id.copy;
      MaterialButton copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLay;
      TextInputLayout emailLay = rootView.findViewById(id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.emailTV;
      TextView emailTV = rootView.findViewById(id);
      if (emailTV == null) {
        break missingId;
      }

      id = R.id.enterInfo;
      TextView enterInfo = rootView.findViewById(id);
      if (enterInfo == null) {
        break missingId;
      }

      id = R.id.existingHint;
      TextView existingHint = rootView.findViewById(id);
      if (existingHint == null) {
        break missingId;
      }

      id = R.id.hr1;
      View hr1 = rootView.findViewById(id);
      if (hr1 == null) {
        break missingId;
      }

      id = R.id.hr2;
      View hr2 = rootView.findViewById(id);
      if (hr2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.panLay;
      TextInputLayout panLay = rootView.findViewById(id);
      if (panLay == null) {
        break missingId;
      }

      id = R.id.panNo;
      TextInputEditText panNo = rootView.findViewById(id);
      if (panNo == null) {
        break missingId;
      }

      id = R.id.panTV;
      TextView panTV = rootView.findViewById(id);
      if (panTV == null) {
        break missingId;
      }

      id = R.id.panUpBtn;
      MaterialButton panUpBtn = rootView.findViewById(id);
      if (panUpBtn == null) {
        break missingId;
      }

      id = R.id.panUpStatus;
      MaterialButton panUpStatus = rootView.findViewById(id);
      if (panUpStatus == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      MaterialButton proceedBtn = rootView.findViewById(id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.shopAddr;
      TextInputEditText shopAddr = rootView.findViewById(id);
      if (shopAddr == null) {
        break missingId;
      }

      id = R.id.shopAddrLay;
      TextInputLayout shopAddrLay = rootView.findViewById(id);
      if (shopAddrLay == null) {
        break missingId;
      }

      id = R.id.shopAddrTV;
      TextView shopAddrTV = rootView.findViewById(id);
      if (shopAddrTV == null) {
        break missingId;
      }

      id = R.id.shopLay;
      TextInputLayout shopLay = rootView.findViewById(id);
      if (shopLay == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextInputEditText shopName = rootView.findViewById(id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shopTV;
      TextView shopTV = rootView.findViewById(id);
      if (shopTV == null) {
        break missingId;
      }

      id = R.id.stateLay;
      TextInputLayout stateLay = rootView.findViewById(id);
      if (stateLay == null) {
        break missingId;
      }

      id = R.id.stateName;
      AutoCompleteTextView stateName = rootView.findViewById(id);
      if (stateName == null) {
        break missingId;
      }

      id = R.id.stateTV;
      TextView stateTV = rootView.findViewById(id);
      if (stateTV == null) {
        break missingId;
      }

      id = R.id.submitTv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.submittingPB;
      ProgressBar submittingPB = rootView.findViewById(id);
      if (submittingPB == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view.
      return new OnboardBinding((ConstraintLayout) rootView, adBackUpBtn, adBackUpSt, adFrontUpBtn,
          adFrontUpSt, copy, email, emailLay, emailTV, enterInfo, existingHint, hr1, hr2, name,
          panLay, panNo, panTV, panUpBtn, panUpStatus, proceedBtn, shopAddr, shopAddrLay, shopAddrTV,
          shopLay, shopName, shopTV, stateLay, stateName, stateTV, submitTv, submittingPB);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it appears in the layout instead of a bare number. For example, a missing
    // email field reports a name ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
