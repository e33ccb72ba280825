/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package g0;

/** The default handlers of a x_2.a_2 listener: they do nothing. */
public class w_2 {
    public static void a(x_2.a_2 listener, int repeatMode) {
    }

    public static void b(x_2.a_2 listener) {
    }

    public static void c(x_2.a_2 listener, g0_2 timeline, Object manifest, int reason) {
    }
}
