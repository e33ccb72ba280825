/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package k1;

public class c_2 implements h_2 {
    public c_2(f_2.a_2 factory) {
    }
}
