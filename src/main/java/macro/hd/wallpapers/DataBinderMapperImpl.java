/*
 * Maps data-binding layout IDs and tags to binding objects for this module and hands lookups for
 * other modules to the two mappers returned by collectDependencies. Its own tables are empty:
 * INTERNAL_LAYOUT_ID_LOOKUP and layoutIds hold no entries, so getDataBinder returns null for every
 * layout id and getLayoutId returns 0 for every tag. Only convertBrIdToString returns real values,
 * taken from a four-entry table of binding variable names.
 */
package macro.hd.wallpapers;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created with capacity 0 and never filled, so every get on it returns the SparseIntArray
     * default of 0.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.calldorado.android.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so any unknown layout id returns null
        // here, before the view tag is checked.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from the map gives null, which becomes 0 on the next line.
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId)) {
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 3.
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    public static class InnerBrLookup {
        public static final android.util.SparseArray<String> brNames = new android.util.SparseArray<String>(4);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "includingz");
            brNames.put(2, "includus");
            brNames.put(3, "onClickClass");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

}
