/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package g0;

import k1.g_2;
import z0.y_2;

public class x_2 {
    /** A listener of the player, with the events that StartRadio handles. */
    public interface a_2 {
        void o();

        void p(y_2 trackGroups, g_2 trackSelections);

        void v(g0_2 timeline, Object manifest, int reason);

        void I(f_2 playbackError);

        void b(v_2 playbackParameters);

        void d(boolean playWhenReady, int playbackState);

        void f(boolean isLoading);

        void g(int repeatMode);
    }
}
