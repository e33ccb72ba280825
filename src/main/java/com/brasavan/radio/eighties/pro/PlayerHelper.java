/*
 * Holds at most one MediaPlayer for the whole process. play always releases the old player, then
 * builds, prepares and starts a new one for the url. stop and release drop the player and clear
 * the field, and resume restarts only a player that exists and is not playing. Every caller shares
 * the instance from getInstance, so a play from anywhere replaces the stream that was running.
 */
package com.brasavan.radio.eighties.pro;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one radio stream at a time through android.media.MediaPlayer. There is one helper per
 * process, so the stream outlives the activity that started it.
 */
public class PlayerHelper {
    /**
     * Created on the first getInstance call and then kept; getInstance is synchronized, so two
     * threads never make two helpers.
     */
    private static PlayerHelper instance;

    /**
     * Package-private so that tests can read it. It is null before any play and after release. A
     * play that throws leaves its new, unstarted player here until stop or release clears it.
     */
    MediaPlayer mediaPlayer;

    public static synchronized PlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerHelper();
        }
        return instance;
    }

    /**
     * Stops what plays, then plays the stream at this url. A stream that cannot be played throws,
     * so the caller can take its error path.
     */
    public void play(String url) throws IOException {
        // Releasing first means a new play never leaves the earlier stream running or keeps its
        // player's resources held.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(url);
        // prepare blocks the calling thread until the stream is ready. A stream that cannot be
        // read throws here, so start is never reached.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /** Releasing stops the stream in any state, also after a failed play. */
    public void stop() {
        release();
    }

    /** Continues the stream that was playing, if it has been paused since. */
    public void resume() {
        // Nothing happens when there is no player, and a player that is already playing is left as
        // it is.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A released MediaPlayer cannot be used again, so the field is cleared. Later calls
            // then see null, and a second release does nothing.
            mediaPlayer = null;
        }
    }
}
