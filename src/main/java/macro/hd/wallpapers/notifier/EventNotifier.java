/*
 * Keeps an ordered list of listeners for one event type and delivers events to them.
 * registerListener adds a listener once, judged by equals, and unregisterListener removes it.
 * notifyEvent walks the list from its last entry to its first and stops at the first listener that
 * returns 1. The type is fixed at construction, and NotifierFactory matches on it to share one
 * notifier per type.
 */
package macro.hd.wallpapers.notifier;

import java.util.Vector;

public class EventNotifier {

    public Vector<ListenerObject> listeners = null;


    public final int type;

    public EventNotifier(int type) {
        listeners = new Vector<>();
        this.type = type;
    }


    public final void notifyEvent(int event_type, Object event_obj) {
        if (listeners.size() == 0) { return; }
        // Starting at the last index means the entry at index 0 is called last. A listener that
        // throws ends delivery for all entries not yet reached, since the catch is outside the
        // loop.
        int j = listeners.size() - 1;
        try {
            while (j >= 0) {
                IEventListener listener = listeners.elementAt(j).listener;

                if (listener != null) {
                    // A return of 1 consumes the event, so entries at lower indexes never see it.
                    if (listener.onEvent(event_type, event_obj) == 1) {
                        break;
                    }
                }
                j--;
                continue;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerListener(IEventListener listener) {
        boolean contains = false;
        // A listener already present is not added again; a failure during this check leaves
        // contains false.
        try {
            int i = listeners.size();
            for (int j = 0; j < i; j++) {
                if (listener.equals(listeners.elementAt(j).listener)) {
                    contains = true;
                    break;
                }
            }
        } catch (Exception e1) {}

        if (!contains) {
            try {
                ListenerObject lo = new ListenerObject(listener);
                int count = listeners.size();
                if (count == 0) {
                    listeners.addElement(lo);
                    return;
                }
                // the new listener goes before the first one of at least default priority
                for (int i = 0; i < count; i++) {
                    // Every ListenerObject gets priority 1000, so this matches at i = 0 and each
                    // new listener lands at the front. Because notifyEvent walks from the end,
                    // listeners registered earlier are called first.
                    if (1000 <= listeners.elementAt(i).priority) {
                        listeners.insertElementAt(lo, i);
                        return;
                    }
                }
                listeners.addElement(lo);
                return;
            } catch (Exception e2) {}
        }
    }

    public final void unregisterListener(IEventListener listener) {


        try {
            int i = listeners.size();
            int j = 0;
            while (j < i) {
                ListenerObject lo = listeners.elementAt(j);
                // Only the first matching entry is removed; registerListener already skips
                // listeners that are present.
                if (lo.listener.equals(listener)) {
                    listeners.removeElementAt(j);
                    return;
                }
                j++;
                continue;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ListenerObject {
        public final IEventListener listener;
        public final int priority;

        public ListenerObject(IEventListener listener) {
            this.listener = listener;
            this.priority = 1000;
        }
    }

}
