/*
 * Builds the home screen: a grid of service buttons that each start an input or purchase activity,
 * an AePS wallet balance fed by the shared user LiveData, and a banner area driven live by one
 * Firestore document. The banner area holds an image slider, a scrolling headline, a chip and a
 * get button. The user observer stores the latest User in userHolder, and the AePS and mATM click
 * handlers route on that stored user's status strings. Those handlers can therefore only route
 * once a non-null user has arrived. The snapshot listener is registered in onCreateView and
 * removed in onDestroyView, which ties it to the view whose widgets its callback writes to.
 */
package com.in.okayrecharge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.in.okayrecharge.activities.BillInputActivity;
import com.in.okayrecharge.activities.BuyItemActivity;
import com.in.okayrecharge.activities.RechargeInputActivity;
import com.in.okayrecharge.activities.aeps.AepsEkycActivity;
import com.in.okayrecharge.activities.aeps.AepsTransferActivity;
import com.in.okayrecharge.activities.aeps.AepsTxnActivity;
import com.in.okayrecharge.activities.aeps.OnboardActivity;
import com.in.okayrecharge.activities.matm.MatmTxnActivity;
import com.in.okayrecharge.adapters.ImageSliderAdapter;
import com.in.okayrecharge.models.User;
import com.in.okayrecharge.models.UserVM;
import com.in.okayrecharge.utils.AppUtils;
import com.in.okayrecharge.utils.WalletBalancePopup;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

public class HomeFragment extends Fragment {

    /**
     * One-slot holder for the most recent User from the observer, written in updateAepsBalance and
     * read by onMatmClick and onAepsClick. It is null until the first non-null value arrives, and
     * it goes back to null if the LiveData emits null.
     */
    User[] userHolder = new User[1];

    private void showWalletBalance(View v){
        // Opens the AePS wallet balance popup anchored to the tapped view.
        new WalletBalancePopup(getActivity(), WalletBalancePopup.WALLET_AEPS,"AePS mATM\nwallet balance").show(v, 3,true);
    }

    private void openSettlement(View view){
        startActivity(new Intent(getActivity(), AepsTransferActivity.class));
    }

    /**
     * Runs on every user emission. The user is stored before the null check so the click handlers
     * always see the current state, including null. The AePS balance is shown with a rupee sign,
     * and a null balance shows as "₹ 0.00".
     */
    private void updateAepsBalance(TextView balanceText, TextView aepsButton, View v, User u){
        userHolder[0] = u;
        if(u == null){
            return;
        }
        if(u.getAeps() != null) {
            balanceText.setText("₹ " + u.getAeps());
        }else{
            balanceText.setText("₹ 0.00");
        }

        // A non-null e_code reveals the direct AePS button and relabels the second AePS entry,
        // which still routes through onAepsClick. Nothing here hides the button again if e_code
        // later becomes null.
        if(u.getE_code() != null) {
            aepsButton.setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.aepsBtn2)).setText("New AePS");
        }
    }

    private void openAepsMain(View v){
        startActivity(new Intent(getActivity(), AepsTxnActivity.class));
    }

    /**
     * Routes the mATM tap by the stored user's id_matm status: "kyc" goes to onboarding, "yes" to
     * the mATM transaction screen, "ekyc" to the eKYC screen and "rekyc" to onboarding with a
     * "rekyc" extra. Any other value opens a dialog whose message is that value. A null status
     * sends the user to buy the "OK-MATM" item, and no stored user yet gives a retry toast.
     */
    private void onMatmClick(View v){
        if(userHolder[0] != null) {
            if (userHolder[0].getId_matm() != null) {
                switch (userHolder[0].getId_matm()) {
                    case "kyc":
                        startActivity(new Intent(getActivity(), OnboardActivity.class));
                        break;
                    case "yes":
                        startActivity(new Intent(getActivity(), MatmTxnActivity.class));
                        break;
                    case "ekyc":
                        startActivity(new Intent(getActivity(), AepsEkycActivity.class));
                        break;
                    case "rekyc":
                        Intent i = new Intent(getActivity(), OnboardActivity.class);
                        i.putExtra("rekyc", "rekyc");
                        startActivity(i);
                        break;
                    default:
                        new AlertDialog.Builder(getActivity())
                                .setTitle("mATM ID not activated")
                                .setPositiveButton("OK", null)
                                .setMessage(userHolder[0].getId_matm())
                                .show();
                }
            } else {
                Intent buyIntent = new Intent(getActivity(), BuyItemActivity.class);
                buyIntent.putExtra("sku", "OK-MATM");
                startActivity(buyIntent);
            }
        }else{
            AppUtils.showToast(getActivity(), "Try again");
        }
    }

    /**
     * Same routing as onMatmClick, but driven by id_aeps. It ends at the AePS transaction screen
     * for "yes" and buys "OK-DMTAEPS" when the status is null.
     */
    private void onAepsClick(View v){
        if(userHolder[0] != null) {
            if (userHolder[0].getId_aeps() != null) {
                switch (userHolder[0].getId_aeps()) {
                    case "kyc":
                        startActivity(new Intent(getActivity(), OnboardActivity.class));
                        break;
                    case "yes":
                        startActivity(new Intent(getActivity(), AepsTxnActivity.class));
                        break;
                    case "ekyc":
                        startActivity(new Intent(getActivity(), AepsEkycActivity.class));
                        break;
                    case "rekyc":
                        Intent i = new Intent(getActivity(), OnboardActivity.class);
                        i.putExtra("rekyc", "rekyc");
                        startActivity(i);
                        break;
                    default:
                        new AlertDialog.Builder(getActivity())
                                .setTitle("AePS ID not activated")
                                .setPositiveButton("OK", null)
                                .setMessage(userHolder[0].getId_aeps())
                                .show();
                }
            } else {
                Intent buyIntent = new Intent(getActivity(), BuyItemActivity.class);
                buyIntent.putExtra("sku", "OK-DMTAEPS");
                startActivity(buyIntent);
            }
        }else{
            AppUtils.showToast(getActivity(), "Try again");
        }
    }

    /**
     * The "type" extra tells BillInputActivity which bill category to handle, e.g. "electricity"
     * or "fastag".
     */
    private void openBillInput(String type){
        Intent intent = new Intent(getActivity(), BillInputActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Same pattern as openBillInput, for the recharge screen with "prepaid" or "dth".
     */
    private void openRechargeInput(String type){
        Intent intent = new Intent(getActivity(), RechargeInputActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /** The remote config listener, removed with the view it updates. */
    private ListenerRegistration sliderListener;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_home_rc, container, false);

        FirebaseFirestore fs = FirebaseFirestore.getInstance();

        SliderView imageSlider = v.findViewById(R.id.imageSlider);
        MaterialCardView marqCard = v.findViewById(R.id.cardMarq);
        TextView marqTxt = v.findViewById(R.id.top_marq);

        Chip aepsChip = v.findViewById(R.id.aepsChip);
        TextView prepaidBtn = v.findViewById(R.id.prepaidBtn);
        TextView dthBtn = v.findViewById(R.id.dthBtn);
        TextView postpaidBtn = v.findViewById(R.id.postpaidBtn);
        TextView electricityBtn = v.findViewById(R.id.electricityBtn);
        TextView landlineBtn = v.findViewById(R.id.landlineBtn);
        TextView waterBtn = v.findViewById(R.id.waterBtn);
        TextView broadbandBtn = v.findViewById(R.id.broadbandBtn);
        TextView lpgBtn = v.findViewById(R.id.lpgBtn);
        TextView dmtBtn = v.findViewById(R.id.dmtBtn);
        TextView aepsBtn = v.findViewById(R.id.aepsBtn);

        prepaidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRechargeInput("prepaid");
            }
        });

        dthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRechargeInput("dth");
            }
        });

        // The balance text also acts as the trigger for the wallet balance popup.
        TextView aepsBal = v.findViewById(R.id.aepsBalTxt);

        aepsBal.setOnClickListener(this::showWalletBalance);
        v.findViewById(R.id.settlementBtn).setOnClickListener(this::openSettlement);


        // The UserVM is scoped to the activity, so this fragment shares the user with the activity
        // and its other fragments. Observing with the view lifecycle owner stops delivery when
        // this view is destroyed, so the lambda never writes to the widgets of an old layout.
        new ViewModelProvider(requireActivity())
                .get(UserVM.class)
                .getUser()
                .observe(getViewLifecycleOwner(),
                        u -> updateAepsBalance(aepsBal, aepsBtn, v, u));

        postpaidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("postpaid");
            }
        });

        electricityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("electricity");
            }
        });

        v.findViewById(R.id.pipedgasBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("gas");
            }
        });

        v.findViewById(R.id.cableBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("cable_tv");
            }
        });

        landlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("landline");
            }
        });

        waterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("water");
            }
        });

        broadbandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("broadband");
            }
        });

        lpgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("lpg_gas");
            }
        });

        v.findViewById(R.id.insuranBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("insurance");
            }
        });

        v.findViewById(R.id.loanRepayBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("loan_repayment");
            }
        });

        v.findViewById(R.id.fastagBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBillInput("fastag");
            }
        });

        // The money transfer button only shows a "Coming soon" toast.
        dmtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_SHORT).show();
            }
        });

        // This button starts BuyItemActivity without an "sku" extra, unlike the AePS and mATM
        // fallbacks. Its visibility is set by the remote document below.
        Button getBtn = v.findViewById(R.id.dmtGetBtn);
        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), BuyItemActivity.class));
            }
        });


        // Direct AePS entry that skips the status routing; it is made visible only once the user
        // has an e_code.
        aepsBtn.setOnClickListener(this::openAepsMain);

        v.findViewById(R.id.matmBtn).setOnClickListener(this::onMatmClick);
        v.findViewById(R.id.aepsBtn2).setOnClickListener(this::onAepsClick);


       // Slider images, headline and AePS chip come from a remote config document
       sliderListener = fs.document("/ui/com.in.okayrecharge/slider/images")
               .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                   @Override
                   public void onEvent(@Nullable DocumentSnapshot snapshot, @Nullable FirebaseFirestoreException e) {
                       // On a listen error, every banner view keeps its last state and the error
                       // is only logged.
                       if (e != null) {
                           Log.e("slider", "Listen failed.", e);
                           return;
                       }

                       if(snapshot != null) {
                           snapshot.getMetadata().hasPendingWrites();
                       }

                       // A document must exist and carry a "links" field before any banner view is
                       // changed. Otherwise only the slider is hidden, and the get button,
                       // headline card and chip keep whatever state an earlier snapshot left.
                       if (snapshot != null && snapshot.get("links") != null && snapshot.exists()) {

                           // A missing or false "getdmtaeps" hides the get button.
                           Boolean dmtGet = snapshot.getBoolean("getdmtaeps");
                           if(dmtGet != null && dmtGet){
                               getBtn.setVisibility(View.VISIBLE);
                           }else{
                               getBtn.setVisibility(View.GONE);
                           }

                           String marq = snapshot.getString("headline");
                           if(marq != null && marq.length() > 0) {
                               marqTxt.setText(marq);
                               marqCard.setVisibility(View.VISIBLE);
                               // A marquee TextView only scrolls while it is selected, hence this
                               // call after the card is shown.
                               marqTxt.setSelected(true);
                           }else{
                               marqCard.setVisibility(View.GONE);
                           }

                           // A new adapter is built for each snapshot, so the slides are rebuilt
                           // from the latest document every time it changes.
                           ImageSliderAdapter adapter = new ImageSliderAdapter(getActivity(), snapshot);
                           imageSlider.setSliderAdapter(adapter);
                           imageSlider.setIndicatorAnimation(IndicatorAnimations.SLIDE);
                           imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                           imageSlider.setVisibility(View.VISIBLE);

                           // The chip appears only when the document has an "aepsChip" string, and
                           // it shows that string as its text.
                           if(snapshot.getString("aepsChip") != null){
                               aepsChip.setVisibility(View.VISIBLE);
                               aepsChip.setText(snapshot.getString("aepsChip"));
                           }else{
                               aepsChip.setVisibility(View.GONE);
                           }
                       }else{
                           imageSlider.setVisibility(View.GONE);
                       }

                   }
               });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView. Each new view registers a fresh listener,
        // and removing it here stops snapshots from reaching the widgets of a destroyed view.
        sliderListener.remove();
    }


}
