/*
 * Checks that the splash screen starts the index screen and then finishes; the start comes from a
 * background thread, so the test polls for it.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashOpensTheIndexScreenAndFinishes() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = AppTestSupport.awaitStartedActivity(splash);

        assertEquals(IndexRehrasSahib.class.getName(), next.getComponent().getClassName());
        // Finishing can trail the start, so the test polls for up to 100 × 20 ms = 2 s before the
        // final assertion.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
    }
}
