/*
 * Robolectric tests of each row's play button, whose view id is 2000 + the row index. A click
 * shows LOAD while the MediaPlayer is made, then STOP on buttonred. It takes StartRadio's static
 * wifi and wake locks, sets playingStationId and logs an analytics event. A second click, a click
 * on another row or a stream that fails puts PLAY and buttongreen back. ShadowMediaPlayer plays
 * only data sources registered with addMediaInfo, so playable registers the rows that may play,
 * and a row left unregistered takes the error path. Analytics are checked in the log lines that
 * the FirebaseAnalytics class here writes.
 */
package com.brasavan.radio.eighties.pro;

import static com.brasavan.radio.eighties.pro.StartRadioTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import free.panda.radio.metall.rock.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Resetting both before and after means that no lock, player or playing id carries over
     * between tests.
     */
    @Before
    @After
    public void resetStatics() {
        StartRadioTest.resetStatics();
    }

    /** The stream of this row can be played: the shadow player knows its URL. */
    private static String playable(StartRadio activity, int row) {
        // allStations maps a station name to its stream url; the name of the row comes from
        // visibleStationNames.
        String url = activity.allStations.get(activity.visibleStationNames.get(row));
        // MediaInfo(600000, 0) gives a 600000 ms stream with no preparation delay, so prepare
        // finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        return url;
    }

    private static TextView button(StartRadio activity, int row) {
        return (TextView) activity.findViewById(2000 + row);
    }

    private static int background(TextView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static boolean analyticsLogged(String itemId) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // The id must be followed by a space or by the end of the message. So the itemId
            // play_1 does not match a line with item_id=play_12.
            if (item.msg.matches(".*item_id=" + itemId + "( .*)?")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playShowsLoadThenStopAndPlaysTheStationWithLocksHeld() {
        StartRadio activity = launch();
        String url = playable(activity, 0);
        List<String> textWhilePlayerIsMade = new ArrayList<>();
        // The listener runs when a shadow player is built, inside PlayerHelper.play, so it records
        // what the button showed before the player existed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> textWhilePlayerIsMade.add(button(activity, 0).getText().toString()));

        button(activity, 0).performClick();

        // Exactly one player was built for the click, and the button already read LOAD at that
        // point.
        assertEquals(List.of("LOAD"), textWhilePlayerIsMade);
        assertEquals("STOP", button(activity, 0).getText().toString());
        assertEquals(R.drawable.buttonred, background(button(activity, 0)));
        MediaPlayer player = activity.playerHelper.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(StartRadio.wifiLock.isHeld());
        assertTrue(StartRadio.wakeLock.isHeld());
        int id = activity.getStationId(activity.visibleStationNames.get(0));
        // playingStationId holds the station id from getStationId, not the row index; it is -1
        // when nothing plays.
        assertEquals(id, StartRadio.playingStationId);
        // The event id is "play_" followed by the station id, found through the log line that the
        // analytics class here writes.
        assertTrue(analyticsLogged("play_" + id));
    }

    @Test
    public void playingAnotherStationPutsTheFirstBackToPlay() {
        StartRadio activity = launch();
        playable(activity, 0);
        String second = playable(activity, 1);

        button(activity, 0).performClick();
        button(activity, 1).performClick();

        assertEquals("PLAY", button(activity, 0).getText().toString());
        assertEquals(R.drawable.buttongreen, background(button(activity, 0)));
        assertEquals("STOP", button(activity, 1).getText().toString());
        // PlayerHelper.play released the first player, so the field now holds a player for the
        // second url.
        assertEquals(DataSource.toDataSource(second), shadowOf(activity.playerHelper.mediaPlayer).getDataSource());
    }

    @Test
    public void aStreamThatCannotBePlayedGoesBackToPlayAndReleasesTheLocks() {
        StartRadio activity = launch();

        // Row 2 is never registered with addMediaInfo, so the shadow player cannot play its url.
        button(activity, 2).performClick();

        assertEquals("PLAY", button(activity, 2).getText().toString());
        assertEquals(R.drawable.buttongreen, background(button(activity, 2)));
        assertNull(activity.playerHelper.mediaPlayer);
        assertFalse(StartRadio.wifiLock.isHeld());
        assertFalse(StartRadio.wakeLock.isHeld());
        // The failure is logged with the item id "error_" followed by the station id.
        assertTrue(analyticsLogged("error_" + activity.getStationId(activity.visibleStationNames.get(2))));
    }

    @Test
    public void stopAfterSwitchingStationsStopsThePlayerAndReleasesTheLocks() {
        StartRadio activity = launch();
        playable(activity, 0);
        playable(activity, 1);
        button(activity, 0).performClick();
        button(activity, 1).performClick();
        // The player is kept here because stopping clears the field, and the assertion below must
        // check the player that was stopped.
        MediaPlayer player = activity.playerHelper.mediaPlayer;

        button(activity, 1).performClick();

        assertEquals("PLAY", button(activity, 1).getText().toString());
        assertFalse(player.isPlaying());
        assertFalse(StartRadio.wifiLock.isHeld());
        assertFalse(StartRadio.wakeLock.isHeld());
        assertEquals(-1, StartRadio.playingStationId);
    }

    @Test
    public void resumeShowsThePlayingRowOnStopAndContinuesTheStream() {
        // A controller is kept so that the test can drive pause and resume itself.
        ActivityController<StartRadio> controller = Robolectric.buildActivity(StartRadio.class).setup();
        StartRadio activity = controller.get();
        playable(activity, 3);
        button(activity, 3).performClick();
        // The favourites view shows no rows here, since nothing was starred. resume must bring
        // back the full list.
        activity.findViewById(R.id.menu_fav).performClick();
        // Pausing the player directly leaves it not playing but still held by the helper, which is
        // the case PlayerHelper.resume restarts.
        activity.playerHelper.mediaPlayer.pause();

        controller.pause().resume();

        // The full list of 98 rows is shown again after resume.
        assertEquals(98, StartRadioTest.rows(activity).size());
        // The row that still plays shows STOP, and the other rows show PLAY.
        assertEquals("STOP", button(activity, 3).getText().toString());
        assertEquals("PLAY", button(activity, 0).getText().toString());
        assertTrue(activity.playerHelper.mediaPlayer.isPlaying());
    }

    @Test
    public void destroyReleasesThePlayer() {
        ActivityController<StartRadio> controller = Robolectric.buildActivity(StartRadio.class).setup();
        StartRadio activity = controller.get();
        playable(activity, 0);
        button(activity, 0).performClick();
        // The player is kept because destroy clears the helper's field.
        MediaPlayer player = activity.playerHelper.mediaPlayer;

        controller.pause().stop().destroy();

        assertNull(activity.playerHelper.mediaPlayer);
        // END is the state of a MediaPlayer after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
