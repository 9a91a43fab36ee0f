package com.beldetia.sql_reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensOnTheMenuWithFiveButtons() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof MenuFragment);
        int[] ids = {R.id.btn_back_basics, R.id.btn_back_advanced, R.id.btn_back_functions, R.id.btn_back_articles, R.id.btn_back_training};
        for (int id : ids) {
            assertTrue(((Button) activity.findViewById(id)).isShown());
        }
    }
}
