/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package k1;

public class a_2 {
    public static class a_3 implements f_2.a_2 {
        public a_3(m1.n_2 bandwidthMeter) {
        }
    }
}
