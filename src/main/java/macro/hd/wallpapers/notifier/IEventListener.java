/*
 * Declares the event callback; EventNotifier stops delivery when it returns 1.
 */
package macro.hd.wallpapers.notifier;

public interface IEventListener
{
	  int onEvent(int event, Object data);
}
