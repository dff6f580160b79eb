/*
 * Keeps one EventNotifier per integer type in a static list, creating one the first time a type is
 * requested. The list is created only in the constructor, so getInstance must run before the
 * static getNotifier. Each further construction replaces the list with an empty one.
 */
package macro.hd.wallpapers.notifier;

import java.util.Vector;

public class NotifierFactory {

    public static Vector<EventNotifier> notifiers;

    public static NotifierFactory instance;

    public NotifierFactory() {
        notifiers = new Vector<>();
    }

    public static NotifierFactory getInstance() {
        if (instance == null) {
            instance = new NotifierFactory();
        }
        return instance;
    }


    /**
     * A linear scan returns the notifier whose type matches; with no match a new one is appended,
     * so repeated calls with type 5 return the same object.
     */
    public static EventNotifier getNotifier(int type) {
        EventNotifier notifierInstance = null;
        int l = notifiers.size();
        for (int i = 0; i < l; i++) {
            notifierInstance = notifiers.elementAt(i);
            if (type == notifierInstance.type) {
                break;
            }
            notifierInstance = null;
        }
        if (notifierInstance != null) {
            return notifierInstance;
        }
        return createNotifierInstance(type);
    }

    private static EventNotifier createNotifierInstance(int type) {
        EventNotifier notifierInstance = new EventNotifier(type);
        notifiers.addElement(notifierInstance);
        return notifierInstance;

    }

}
