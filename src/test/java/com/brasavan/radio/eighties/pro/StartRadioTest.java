/*
 * Robolectric tests of StartRadio's screen, share button, back button and event bus registration,
 * plus the helpers that the other test classes share: resetStatics, launch and rows. The back
 * tests cover the rating dialog. After a short session, back shows no dialog, stores one start and
 * does not finish. After six idled minutes, the dialog appears when the activity's startCount
 * allows it and nothing has been rated yet. Yes stores rated and opens the market page, and No
 * stores a start and finishes.
 */
package com.brasavan.radio.eighties.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import free.panda.radio.metall.rock.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartRadioTest {

    /** Robolectric keeps StartRadio's and PlayerHelper's static state from one test to the next. */
    @Before
    @After
    public void reset() {
        resetStatics();
    }

    /**
     * Clears every static field of StartRadio that a test changes and releases the player of the
     * shared helper, so no stream or lock carries over.
     */
    static void resetStatics() {
        StartRadio.playingStationId = -1;
        StartRadio.currentStationName = "";
        StartRadio.wifiLock = null;
        StartRadio.wakeLock = null;
        // getInstance never reads its context, so null is enough here.
        PlayerHelper.getInstance(null).release();
    }

    static StartRadio launch() {
        // setup runs create, start, postCreate, resume and visible, so the views are laid out when
        // this returns.
        return Robolectric.buildActivity(StartRadio.class).setup().get();
    }

    /** The rows the screen shows, as "name|button text". */
    static List<String> rows(Activity activity) {
        // The station table is the first child of the backmain view.
        ViewGroup table = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.backmain)).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Child 1 of a row wraps the name view, and child 2 is the play button; a row then
            // reads, for example, "Death FM|PLAY".
            TextView name = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
            rows.add(name.getText() + "|" + ((TextView) row.getChildAt(2)).getText());
        }
        return rows;
    }

    @Test
    public void startShowsEveryStationSortedByNameWithPlay() {
        StartRadio activity = launch();

        // The expected order is the station names from allStations in String order.
        List<String> expected = new ArrayList<>(activity.allStations.keySet());
        Collections.sort(expected);
        List<String> shown = rows(activity);
        assertEquals(98, shown.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i) + "|PLAY", shown.get(i));
        }
    }

    @Test
    public void shareOffersTheShareTextInAChooser() {
        StartRadio activity = launch();

        activity.findViewById(R.id.share_button).performClick();

        // The share click starts a chooser, and the SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAfterAShortSessionMovesToTheBackAndCountsAStart() {
        StartRadio activity = launch();

        activity.onBackPressed();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        // getPreferences opens the activity's own private preferences, where StartRadio keeps
        // "starts" and "rated".
        assertEquals(1, activity.getPreferences(Activity.MODE_PRIVATE).getInt("starts", 0));
    }

    private static AlertDialog backAfterLongSession(StartRadio activity) {
        // idleFor moves the main looper's clock forward six minutes and runs the tasks that fall
        // due, which makes the session long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        activity.onBackPressed();
        // This gives null when back showed no dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void rateDialogYesStoresRatedAndOpensTheMarketPage() {
        StartRadio activity = launch();

        AlertDialog dialog = backAfterLongSession(activity);
        assertTrue(dialog.isShowing());
        assertEquals("Please rate this App!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the click posted to the main looper, such as starting the market
        // activity.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.getPreferences(Activity.MODE_PRIVATE).getInt("rated", 0));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.brasavan.radio.eighties.pro", market.getDataString());

        // Once rated, a later start no longer asks.
        ShadowAlertDialog.reset();
        // launch builds a new activity over the same preferences, so the stored rated value keeps
        // the dialog away even after a long session.
        assertNull(backAfterLongSession(launch()));
    }

    @Test
    public void rateDialogNoCountsAStartAndFinishes() {
        StartRadio activity = launch();

        backAfterLongSession(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No stores one start and finishes the activity.
        assertEquals(1, activity.getPreferences(Activity.MODE_PRIVATE).getInt("starts", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogWaitsForAStartCountThatIsAMultipleOfTwenty() {
        StartRadio activity = launch();
        // startCount is a package-private field; 21 is not a multiple of twenty, so even a long
        // session shows no dialog.
        activity.startCount = 21;

        assertNull(backAfterLongSession(activity));
        // The stored start count is expected to be 1, whatever value the field was given.
        assertEquals(1, activity.getPreferences(Activity.MODE_PRIVATE).getInt("starts", 0));
    }

    @Test
    public void eventBusRegistrationFollowsTheLifecycle() {
        ActivityController<StartRadio> controller = Robolectric.buildActivity(StartRadio.class).setup();
        StartRadio activity = controller.get();
        // c() always returns the same static object, so its subscribers list shows whether this
        // activity is registered.
        assertTrue(b3.c_2.c().subscribers.contains(activity));

        // After pause and stop the activity is no longer in the list; after start and resume it is
        // in the list again.
        controller.pause().stop();
        assertFalse(b3.c_2.c().subscribers.contains(activity));

        controller.start().resume();
        assertTrue(b3.c_2.c().subscribers.contains(activity));

        controller.pause().stop().destroy();
        assertFalse(b3.c_2.c().subscribers.contains(activity));
    }
}
