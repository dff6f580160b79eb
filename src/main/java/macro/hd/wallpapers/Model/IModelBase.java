/*
 * The base of the server responses that carry a status and a message. Subclasses add their
 * payload, and callers compare status as a string, for example "1".
 */
package macro.hd.wallpapers.Model;

/** A server response: status "1" is success, "401" an unknown user; msg explains. */
public class IModelBase implements IModel {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
