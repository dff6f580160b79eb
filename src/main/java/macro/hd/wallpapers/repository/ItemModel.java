package macro.hd.wallpapers.repository;

import java.util.ArrayList;

public class ItemModel {
    public ItemModel() {
        // The list is discarded, so instances carry no state.
        new ArrayList<>();
    }
}
