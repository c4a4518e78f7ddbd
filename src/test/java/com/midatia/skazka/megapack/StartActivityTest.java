/*
 * Checks the start screen through Robolectric: its buttons, its music, the one-time help, sharing
 * and the exit flow that can ask for a rating. The exit flow depends on an int in the activity's
 * own preferences under "voit_me". startWithExits seeds that value before a fresh StartActivity is
 * set up. The tests then click the buttons and read the started intents, the dialogs, the toasts
 * and whether the activity is finishing. Network presence is switched off through the
 * ConnectivityManager shadow to cover the offline branches.
 */
package com.midatia.skazka.megapack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        // Same five-minute clip length as in PlayerTest, so the start screen's music counts as
        // playing once started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5 * 60 * 1000, 0));
    }

    /**
     * getPreferences is per activity class, so an unstarted instance can write the value that the
     * set-up instance then reads; commit writes before the second build.
     */
    private StartActivity startWithExits(int exits) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).get();
        activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("voit_me", exits).commit();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void startScreenShowsItsButtonsAndPlaysMusicWhileInFront() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        for (int id : new int[]{R.id.bt_start, R.id.bt_share, R.id.bt_exit}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The music follows the activity's foreground state: it plays while resumed, stops on
        // pause and plays again on resume.
        assertTrue(Launch.playing(activity));
        controller.pause();
        assertFalse(Launch.playing(activity));
        controller.resume();
        assertTrue(Launch.playing(activity));
    }

    @Test
    public void firstStartShowsHelpThenOpensPlayer() {
        // With the value 0, the first tap on start shows the help and starts nothing; tapping the
        // help hides it, and the next tap opens Player.
        StartActivity activity = startWithExits(0);
        View help = activity.findViewById(R.id.help);
        activity.findViewById(R.id.bt_start).performClick();
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        help.performClick();
        assertEquals(View.GONE, help.getVisibility());
        activity.findViewById(R.id.bt_start).performClick();
        assertEquals(Player.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After two exits the help is skipped.
        activity = startWithExits(2);
        activity.findViewById(R.id.bt_start).performClick();
        assertEquals(Player.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsTheStoreLinkOnlyWithANetwork() {
        StartActivity activity = startWithExits(0);
        activity.findViewById(R.id.bt_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store details path for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.midatia.skazka.megapack"));

        // Without an active network the share starts nothing and shows a toast instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_share).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("Необходимо подключение к интеренету", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksForARatingFromTheFifthConnectedExit() {
        // At 3 the exit closes at once with no dialog; at 4 it shows the rating dialog and stays
        // open.
        StartActivity activity = startWithExits(3);
        activity.findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        activity = startWithExits(4);
        activity.findViewById(R.id.bt_exit).performClick();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The negative button finishes the activity and resets the value to 0; the default of -5
        // tells a stored 0 apart from a missing key.
        assertEquals(0, activity.getPreferences(Context.MODE_PRIVATE).getInt("voit_me", -5));

        activity = startWithExits(4);
        // At 4 but offline, the exit skips the dialog and closes.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingOpensTheStoreAndIsNotAskedAgain() {
        // At 7 the dialog appears, and the positive button opens the store page with ACTION_VIEW.
        StartActivity activity = startWithExits(7);
        activity.findViewById(R.id.bt_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.midatia.skazka.megapack", rate.getDataString());

        // This activity is not seeded, so it reads what the rating left behind: exit closes at
        // once and the value is -1, which a default of 0 shows was really stored.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.bt_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(-1, activity.getPreferences(Context.MODE_PRIVATE).getInt("voit_me", 0));
    }
}
