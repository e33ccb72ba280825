/*
 * Stand-in for the event bus of a minified library that can't be had here: c() gives the one
 * bus, o(Object) registers a subscriber and q(Object) unregisters it. It posts no events.
 */
package b3;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static final c_2 bus = new c_2();

    public final List<Object> subscribers = new ArrayList<Object>();

    public static c_2 c() {
        return bus;
    }

    public synchronized void o(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void q(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
