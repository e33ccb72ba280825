/*
 * Stand-in for a class of the minified player library that no registry here serves (its names
 * are minified): it only lets StartRadio build and listen to its player.
 */
package g0;

import java.util.ArrayList;
import java.util.List;

/** The player: it keeps its listeners and its play-when-ready flag until it is released. */
public class f0_2 {
    final List<x_2.a_2> listeners = new ArrayList<x_2.a_2>();
    boolean playWhenReady;
    boolean released;

    public void z(x_2.a_2 listener) {
        listeners.add(listener);
    }

    public void L(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void H() {
        listeners.clear();
        released = true;
    }
}
