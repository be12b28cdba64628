/*
 * Tests the index screen's remote version check under Robolectric, with a template file in a
 * temporary folder acting as the server. serve writes the template and points the system property
 * remoteconfig.url at it. openAndCheck builds the activity, waits out the config's background
 * thread and then idles the main looper, after which each test reads the latest dialog. A version
 * code of 42 gives a non-cancelable UPDATE dialog whose positive button opens the app's Play Store
 * page. A code of 1, or no property at all, gives no such dialog.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The remote version check of the index screen, against a template file as the server. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshRatePrompt() throws Exception {
        // Reset before each test, so every test starts from the same rate-prompt state.
        AppTestSupport.resetRatePrompt();
    }

    @After
    public void noServer() {
        // System properties live for the whole JVM, so clearing this keeps a later test from
        // fetching an earlier test's file.
        System.clearProperty("remoteconfig.url");
    }

    private void serve(String template) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), template.getBytes(StandardCharsets.UTF_8));
        // A file: URI, which URL.openConnection reads like a server's response body.
        System.setProperty("remoteconfig.url", file.toURI().toString());
    }

    /** Opens the index screen and lets its version check run to its end. */
    private static IndexRehrasSahib openAndCheck() throws InterruptedException {
        IndexRehrasSahib activity = Robolectric.buildActivity(IndexRehrasSahib.class).setup().get();
        // The fetch, then the activation it queues, run on the config's one thread.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            // A marker task on the single-threaded executor runs only after everything queued
            // before it, so its countdown means that work has finished.
            activity.firebaseRemoteConfig.b.execute(done::countDown);
            // await gives up after 10 seconds without failing, and its result is ignored, so a
            // stalled fetch shows up only as a failed assertion.
            done.await(10, TimeUnit.SECONDS);
        }
        // Runs what the check posted to the main thread, so any dialog it opens exists before the
        // assertions look.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean updateDialogShown() {
        // With no dialog, instanceof is false and the && skips the cast and the lookup of the
        // title view.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && "UPDATE".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        serve("{\"rehras_sahib_version_code\": \"42\"}");
        IndexRehrasSahib activity = openAndCheck();

        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("UPDATE", ((TextView) update.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The intent that the positive button's click started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalsafen.rehrassahib", store.getDataString());
    }

    @Test
    public void sameVersionOrNoServerShowsNoUpdateDialog() throws Exception {
        serve("{\"rehras_sahib_version_code\": \"1\"}");
        openAndCheck();
        assertFalse(updateDialogShown());

        // With no property the fetch throws, so this half checks that a failed check also shows no
        // update dialog.
        System.clearProperty("remoteconfig.url");
        openAndCheck();
        assertFalse(updateDialogShown());
    }
}
