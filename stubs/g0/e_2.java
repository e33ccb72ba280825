/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package g0;

import android.content.Context;

public class e_2 implements d0_2 {
    public e_2(Context context) {
    }
}
