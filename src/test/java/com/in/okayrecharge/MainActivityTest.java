/*
 * Checks that MainActivity opens with at least three bottom-bar items and a fragment in its
 * container, and that its UserVM gets the signed-in user.
 */
package com.in.okayrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.in.okayrecharge.models.UserVM;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    @Test
    public void opensWithBottomNavigationAndPublishesTheSignedInUser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        assertTrue(nav.getMenu().size() >= 3);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        UserVM userVM = new ViewModelProvider(activity).get(UserVM.class);
        waitFor("the user", () -> userVM.getUser().getValue() != null);
        // 1500.5 and 250.75 are the main and AePS balances held for UID; the delta absorbs double
        // rounding.
        assertEquals(1500.5, userVM.getUser().getValue().getBalance(), 0.001);
        assertEquals(250.75, userVM.getUser().getValue().getAeps(), 0.001);
    }
}
