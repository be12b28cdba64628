/*
 * Drives the index screen through Robolectric: its three rows and what each opens, the
 * options-menu intents and dialogs, the READ_PHONE_STATE request with its granted, empty and
 * denied answers, and the rate prompt. The @Before step resets the rate library's static instance,
 * since otherwise one test's prompt state and context would carry into the next.
 */
package com.zalsafen.rehrassahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexRehrasSahibTest {
    /**
     * The one permission the screen asks for; the tests also pass this array as the permissions
     * argument of onRequestPermissionsResult.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    @Before
    public void freshRatePrompt() throws Exception {
        AppTestSupport.resetRatePrompt();
    }

    private static IndexRehrasSahib open() {
        // setup() runs create, start, resume and visible, so the rows are bound and the
        // launch-time permission request and rate prompt have already happened.
        return Robolectric.buildActivity(IndexRehrasSahib.class).setup().get();
    }

    @Test
    public void rowsShowTheirTitlesAndOpenTheirTargets() {
        IndexRehrasSahib activity = open();
        RecyclerView rows = activity.recyclerView;
        String[][] titles = {{"ਵਾਹਿਗੁਰੂ ਸਿਮਰਨ", "WAHEGURU SIMRAN"}, {"ਰਹਰਾਸਿ ਸਾਹਿਬ", "REHRAS SAHIB"}, {"ਹੋਰ ਐਪਸ", "MORE APPS"}};
        // Exactly three rows are bound, and each row's top and bottom titles must match the table
        // in the same order.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.topTitle)).getText().toString());
            assertEquals(titles[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.bottomTitle)).getText().toString());
        }
        ShadowActivity shadow = shadowOf(activity);

        rows.getChildAt(0).performClick();
        // getNextStartedActivity consumes one started intent per call, so checking right after
        // each click pairs each row with its target: Simran, Rehras Sahib, then a store view
        // intent.
        assertEquals(RehrasWahegrurSimran.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals(RehrasSahibGurbani.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps?hl=en_US&gl=US", store.getDataString());
    }

    @Test
    public void menuSharesRatesMailsAndShowsPrivacyAndAbout() {
        IndexRehrasSahib activity = open();
        ShadowActivity shadow = shadowOf(activity);
        String storePage = "https://play.google.com/store/apps/details?id=com.zalsafen.rehrassahib";

        // Menu handling is called directly with a fake item, so no menu has to be inflated; each
        // branch is judged by the intent or dialog it leaves behind.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the ACTION_SEND intent is the chooser's EXTRA_INTENT,
        // carrying the store page as plain text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(storePage, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.feedback));
        // Feedback is also wrapped in a chooser; the inner intent has type message/rfc822 and the
        // recipient as the first EXTRA_EMAIL entry.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Parallel arrays: privacy must show the privacy string and about the AboutUs string, each
        // in a dialog with an OK button that closes it.
        int[] items = {R.id.privacy, R.id.about};
        int[] texts = {R.string.privacy, R.string.AboutUs};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(new RoboMenuItem(items[i]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(texts[i]), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets any posted dismissal run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void grantedPermissionOnlyShowsTheToast() {
        // With the permission already granted, the screen skips the request and only toasts
        // "Waheguru" without the exclamation mark, which tells it apart from the toast after a
        // grant on request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        IndexRehrasSahib activity = open();

        assertEquals("Waheguru", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionIsRequestedAndItsAnswersHandled() {
        IndexRehrasSahib activity = open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertEquals(PHONE_STATE[0], request.requestedPermissions[0]);

        // An empty result array, which Android delivers when the request is cancelled, must
        // produce no toast at all.
        activity.onRequestPermissionsResult(200, PHONE_STATE, new int[0]);
        assertNull(ShadowToast.getLatestToast());

        // Request code 200 with a granted result toasts "Waheguru!".
        activity.onRequestPermissionsResult(200, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Waheguru!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstDenialExplainsAndAsksAgainLaterOnesOnlyToast() {
        IndexRehrasSahib activity = open();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // The first denial gives a "Permission Denied!" toast plus an explanation dialog whose
        // positive button asks again; assertNotSame proves that a new request was recorded.
        activity.onRequestPermissionsResult(200, PHONE_STATE, denied);
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Why call managing permission is required?",
                ((TextView) explanation.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // The toast log is cleared so the second denial's toast is known to be new, while
        // assertSame shows that no second explanation dialog was made.
        ShadowToast.reset();
        activity.onRequestPermissionsResult(200, PHONE_STATE, denied);
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        assertSame(explanation, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratePromptShowsOnFirstLaunchAndNoThanksIsKept() {
        open();
        android.app.AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        // The prompt cannot be cancelled and offers positive, neutral and "No, Thanks" buttons.
        assertFalse(shadowOf(rate).isCancelable());
        assertNotNull(rate.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(rate.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("No, Thanks", rate.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // After "No, Thanks" the prompt must stay away: two more launches leave the same dialog as
        // the latest one.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open();
        open();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}
