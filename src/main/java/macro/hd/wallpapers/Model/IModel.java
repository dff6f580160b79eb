package macro.hd.wallpapers.Model;

import java.io.Serializable;

/** A response or item parsed from the app's server. */
public interface IModel extends Serializable {
}
