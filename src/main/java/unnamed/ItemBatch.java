/*
 * Serializable holder of a label, empty by default, and an untyped item list created empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemBatch implements Serializable {

    public String label = "";
    public ArrayList items = new ArrayList<>();

    public ItemBatch(){
        this.items = new ArrayList<>();
    }

}
