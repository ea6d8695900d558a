/*
 * Data-binding mapper for a module that declares no layouts of its own. Both lookup tables are
 * empty, so layout queries return 0 or null, and binding falls to the two mappers listed by
 * collectDependencies. The only BR id it names is 0, mapped to "_all".
 */
package cn.garbevel.lanvabex.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created empty and never filled here, so get returns its default of 0 for every layout id.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(0);

    private static final class BrIdLookup {

        static final SparseArray<String> keys = new SparseArray<>(1);

        static {
            keys.put(0, "_all");
        }
    }

    private static final class LayoutIdLookup {

        static final HashMap<String, Integer> keys = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> list = new ArrayList<>(2);

        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.chad.library.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 returns null from the SparseArray.
        return BrIdLookup.keys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int i = layoutIdLookup.get(layoutId);
        // The lookup gives 0, so this branch never throws and the method returns null.
        if (i > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String str) {
        int i = 0;
        // A null name and a name missing from the empty map both give 0.
        if (str == null) {
            return 0;
        } else {
            Integer integer = LayoutIdLookup.keys.get(str);
            if (integer != null) {
                i = integer;
            }
            return i;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] tags, int layoutId) {
        // A null or empty array skips the tag check; in every case the result is null.
        if (tags != null && tags.length != 0) {
            int i = layoutIdLookup.get(layoutId);
            if (i > 0 && tags[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
