/*
 * A plain holder; NetworkCommunicationManager fills errorMessage with the last failure's toString
 * text.
 */
package macro.hd.wallpapers.NetworkManager;

/** A failed request: no connection, an HTTP error or a response that did not parse. */
public class WebServiceError {
    public String errorMessage;
}
