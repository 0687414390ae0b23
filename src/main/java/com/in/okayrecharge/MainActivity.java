/*
 * Shows one fragment at a time in R.id.container, switched by the bottom navigation, and keeps the
 * signed-in user's Firestore document live in a UserVM that the fragments share. Each selection
 * sets the title from the menu item and replaces the container with a new fragment from
 * fragmentFor, so no fragment state carries over between tabs. The snapshot listener lives only
 * between onStart and onStop. It is attached with the current uid and removed when the activity
 * stops, so each restart attaches a new one.
 */
package com.in.okayrecharge;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.in.okayrecharge.models.User;
import com.in.okayrecharge.models.UserVM;

/**
 * The main screen: holds the top-level fragments in a bottom navigation, and publishes the signed-in
 * user's document through UserVM, which the fragments observe.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onStart only when a user is signed in; null otherwise and after onStop.
     */
    private ListenerRegistration userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView nav = findViewById(R.id.bottomNav);
        nav.setOnItemSelectedListener(item -> {
            setTitle(item.getTitle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragmentFor(item.getItemId())).commit();
            // Returning true marks the tapped item as selected in the bar.
            return true;
        });
        // Selecting the first item fires the listener above, which loads its fragment. On
        // recreation the fragment manager restores the previous fragment instead, so this runs
        // only on a fresh start.
        if (savedInstanceState == null) nav.setSelectedItemId(nav.getMenu().getItem(0).getItemId());
    }

    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_home) return new HomeFragment();
        if (itemId == R.id.nav_transactions) return new FragmentTransactions();
        if (itemId == R.id.nav_commission) return new CommissionFragment();
        if (itemId == R.id.nav_settings) return new SettingsFragment();
        // Any other item id, including a menu item with no branch here, falls through to the
        // referral code screen.
        return new ReferralCodeFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String uid = FirebaseAuth.getInstance().getUid();
        // Without a signed-in user no listener is attached, and UserVM keeps whatever it already
        // held.
        if (uid == null) return;
        // Scoped to this activity, so fragments that ask the activity's ViewModelProvider for
        // UserVM get this same instance.
        UserVM userVM = new ViewModelProvider(this).get(UserVM.class);
        userListener = FirebaseFirestore.getInstance().collection("users").document(uid)
                .addSnapshotListener((snapshot, e) -> {
                    // A null snapshot (listener error) leaves the last published user in place; a
                    // document that does not exist gives a null User from toObject.
                    if (snapshot != null) userVM.setUser(snapshot.toObject(User.class));
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (userListener != null) userListener.remove();
        userListener = null;
    }
}
