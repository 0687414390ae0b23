/*
 * Binds the views of the activity_aeps_ekyc layout to typed final fields. inflate builds the view
 * tree and passes its root to bind, which looks up each required id in turn. bind either returns a
 * binding holding all ten views and the root, or throws a NullPointerException naming the first id
 * it could not find. Instances exist only through bind, so every public field is non-null once a
 * binding is returned.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.in.okayrecharge.R;

public final class AepsEkycBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText aadhaarInput;

  @NonNull
  public final AutoCompleteTextView deviceDropdown;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final MaterialButton proceedButton;

  @NonNull
  public final MaterialButton resendOtpButton;

  @NonNull
  public final TextInputLayout aadhaarLayout;

  @NonNull
  public final TextInputLayout deviceLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout otpLayout;

  /**
   * Private, so a binding can only come from bind after every view was found; a new view needs a
   * field, a parameter here and a check in bind.
   */
  private AepsEkycBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText aadhaarInput,
      @NonNull AutoCompleteTextView deviceDropdown, @NonNull TextInputEditText mobileInput,
      @NonNull TextInputEditText otpInput, @NonNull MaterialButton proceedButton,
      @NonNull MaterialButton resendOtpButton, @NonNull TextInputLayout aadhaarLayout,
      @NonNull TextInputLayout deviceLayout, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputLayout otpLayout) {
    this.rootView = rootView;
    this.aadhaarInput = aadhaarInput;
    this.deviceDropdown = deviceDropdown;
    this.mobileInput = mobileInput;
    this.otpInput = otpInput;
    this.proceedButton = proceedButton;
    this.resendOtpButton = resendOtpButton;
    this.aadhaarLayout = aadhaarLayout;
    this.deviceLayout = deviceLayout;
    this.mobileLayout = mobileLayout;
    this.otpLayout = otpLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static AepsEkycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsEkycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters for it; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_aeps_ekyc, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsEkycBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed.
      id = R.id.aadhaarEt;
      TextInputEditText aadhaarInput = rootView.findViewById(id);
      if (aadhaarInput == null) {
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

      id = R.id.otpEt;
      TextInputEditText otpInput = rootView.findViewById(id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      MaterialButton proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.resendOtpBtn;
      MaterialButton resendOtpButton = rootView.findViewById(id);
      if (resendOtpButton == null) {
        break missingId;
      }

      id = R.id.textLayAadhaar;
      TextInputLayout aadhaarLayout = rootView.findViewById(id);
      if (aadhaarLayout == null) {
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

      id = R.id.textLayOTP;
      TextInputLayout otpLayout = rootView.findViewById(id);
      if (otpLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new AepsEkycBinding((ConstraintLayout) rootView, aadhaarInput, deviceDropdown,
          mobileInput, otpInput, proceedButton, resendOtpButton, aadhaarLayout, deviceLayout,
          mobileLayout, otpLayout);
    }
    // Turns the numeric id into its full resource name, for example a name ending in id/otpEt when
    // the OTP field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
