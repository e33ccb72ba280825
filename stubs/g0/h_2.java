/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package g0;

import android.content.Context;

/** The player factory. */
public class h_2 {
    public static f0_2 c(Context context, d0_2 renderers, k1.h_2 trackSelector, p_2 loadControl) {
        return new f0_2();
    }
}
