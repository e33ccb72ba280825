/*
 * Robolectric tests of StartRadio's star buttons. A click on a star switches its drawable between
 * stern40 and stern_blue40, rewrites the comma-separated station ids in the private file
 * favorites_radio80, and posts the change through an AsyncTask to the FavoritesServer that this
 * class starts, which counts favourites per station id. The star of the row at index i in
 * visibleStationNames has view id 4000 + i. The menu_fav and menu_all buttons switch between the
 * starred rows and all rows. Static state is reset around every test, but the server and its
 * counts last for the whole class.
 */
package com.brasavan.radio.eighties.pro;

import static com.brasavan.radio.eighties.pro.StartRadioTest.launch;
import static com.brasavan.radio.eighties.pro.StartRadioTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import favorites.FavoritesServer;

import free.panda.radio.metall.rock.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /** On port 80 of this machine: the test JVM's hosts file points favorites.example here. */
    private static FavoritesServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // A port that is already taken makes HttpServer.create throw, so every test in the class
        // fails before it runs.
        server = new FavoritesServer(80);
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server at once, without waiting for exchanges that are still open.
        server.stop();
    }

    /**
     * Resetting both before and after means a test neither starts with nor leaves behind a playing
     * station or held locks.
     */
    @Before
    @After
    public void resetStatics() {
        StartRadioTest.resetStatics();
    }

    private static void star(StartRadio activity, String name) {
        // The name must be one of the rows shown; otherwise indexOf gives -1 and the id points at
        // no star of a shown row.
        activity.findViewById(4000 + activity.visibleStationNames.indexOf(name)).performClick();
    }

    private static int starImage(StartRadio activity, String name) {
        // getCreatedFromResId gives the drawable resource that the background was made from, so
        // the result can be compared with R.drawable ids.
        return shadowOf(activity.findViewById(4000 + activity.visibleStationNames.indexOf(name)).getBackground()).getCreatedFromResId();
    }

    /** The names of the rows whose star shows a favourite. */
    private static List<String> starred(StartRadio activity) {
        List<String> starred = new ArrayList<>();
        for (String name : activity.visibleStationNames) {
            // Only stern_blue40 counts as starred; an unstarred row shows stern40, as the first
            // test checks.
            if (starImage(activity, name) == R.drawable.stern_blue40) {
                starred.add(name);
            }
        }
        return starred;
    }

    private static String savedFavorites(StartRadio activity) throws IOException {
        return new String(activity.openFileInput("favorites_radio80").readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void starAndUnstarSwitchTheImageSaveTheIdsAndTellTheServer() throws Exception {
        StartRadio activity = launch();
        // The server keeps its counts across the tests of this class, so the test reads the
        // starting values and asserts only the changes.
        int doom = server.count(17);
        int symphonicBlack = server.count(3);
        // The posts wait until both stars are clicked.
        List<Runnable> posts = new ArrayList<>();
        // The AsyncTasks are collected instead of being run, so the three posts can be replayed
        // one at a time below, in click order.
        ShadowPausedAsyncTask.overrideExecutor(posts::add);

        star(activity, "DOOM METAL");
        star(activity, "SYMPHONIC BLACK METAL");
        assertEquals(R.drawable.stern_blue40, starImage(activity, "DOOM METAL"));
        // Ids are appended in click order: DOOM METAL (17) first, then SYMPHONIC BLACK METAL (3).
        assertEquals("17,3", savedFavorites(activity));
        star(activity, "DOOM METAL");
        assertEquals(R.drawable.stern40, starImage(activity, "DOOM METAL"));
        // Unstarring removes only 17 from the saved list, which leaves "3".
        assertEquals("3", savedFavorites(activity));

        // The posts run in the order of the clicks: add 17, add 3, then remove 17. So after the
        // third post the count of 17 is back at its starting value.
        posts.get(0).run();
        assertEquals(doom + 1, server.count(17));
        posts.get(1).run();
        assertEquals(symphonicBlack + 1, server.count(3));
        posts.get(2).run();
        assertEquals(doom, server.count(17));
    }

    @Test
    public void aNewStartShowsTheSavedFavourites() throws Exception {
        // The file is written before launch so that StartRadio finds it while it is created. Its
        // order "3,17" differs from the order of the shown rows.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("favorites_radio80", Context.MODE_PRIVATE)) {
            out.write("3,17".getBytes(StandardCharsets.UTF_8));
        }

        // The starred rows follow the sorted row names, not the order of the ids in the file.
        assertEquals(List.of("DOOM METAL", "SYMPHONIC BLACK METAL"), starred(launch()));
    }

    @Test
    public void favouritesViewListsOnlyStarredStationsSortedAndAllGoesBack() {
        StartRadio activity = launch();
        star(activity, "SYMPHONIC BLACK METAL");
        star(activity, "Death FM");

        activity.findViewById(R.id.menu_fav).performClick();
        // Only the two starred stations are shown, sorted by name: "Death FM" comes before
        // "SYMPHONIC BLACK METAL".
        assertEquals(List.of("Death FM|PLAY", "SYMPHONIC BLACK METAL|PLAY"), rows(activity));

        activity.findViewById(R.id.menu_all).performClick();
        // 98 is the full station list, the same count as in StartRadioTest.
        assertEquals(98, rows(activity).size());
    }

    @Test
    public void eachStationIsStarredAlone() {
        StartRadio activity = launch();
        List<String> expected = new ArrayList<>();
        for (String name : List.of("SLUDGE METAL", "POWER METAL", "BLACKENED DEATH METAL",
                "HEAVY POWER METAL", "MELODIC HEAVY METAL", "SYMPHONIC POWER METAL")) {
            star(activity, name);
            expected.add(name);
            // sort(null) uses the natural String order, the order of the rows. For example, after
            // SLUDGE METAL and POWER METAL, expected is [POWER METAL, SLUDGE METAL].
            expected.sort(null);

            // Every star click is made in the all view. Checking both views after each click shows
            // that one click stars exactly one station and leaves the earlier stars in place.
            activity.findViewById(R.id.menu_all).performClick();
            assertEquals(expected, starred(activity));
            activity.findViewById(R.id.menu_fav).performClick();
            assertEquals(expected, activity.visibleStationNames);
            activity.findViewById(R.id.menu_all).performClick();
        }
    }
}
