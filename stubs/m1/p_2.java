/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package m1;

import android.content.Context;

public class p_2 implements i_2.a_2 {
    public p_2(Context context, String userAgent) {
    }
}
