/*
 * Maps layout ids and binding-resource ids for data binding, but its own tables are nearly empty.
 * The internal layout lookup and the tag-to-layout map hold no entries, and the binding-resource
 * map holds only id 0. So both getDataBinder overloads return null, getLayoutId returns 0, and the
 * real bindings come from the mappers listed by collectDependencies, which the data binding
 * framework also queries.
 */
package cn.garbevel.lanvabex;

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
     * Never filled in this class; SparseIntArray.get returns 0 for a missing key, so the "> 0"
     * checks below never pass.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    private static final class LayoutIdMap {

        static final HashMap<String, Integer> hashMap = new HashMap<>(0);
    }

    private static final class BrIdMap {

        /**
         * Id 0 maps to "_all"; any other id makes convertBrIdToString return null.
         */
        static final SparseArray<String> keys = new SparseArray<>(1);

        static {
            keys.put(0, "_all");
        }
    }

    @Override
    public final String convertBrIdToString(int i) {
        return BrIdMap.keys.get(i);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        // A null tag and a tag absent from the empty map both give 0.
        if (str == null || (num = LayoutIdMap.hashMap.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Checks for a null or empty array before reading viewArr[0]; with the empty lookup the
        // result is null either way.
        if (viewArr != null && viewArr.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(i) > 0) {
            if (viewArr[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new cn.garbevel.lanvabex.activity.DataBinderMapperImpl());
        arrayList.add(new cn.garbevel.lanvabex.album.DataBinderMapperImpl());
        arrayList.add(new cn.garbevel.lanvabex.basicbussiness.DataBinderMapperImpl());
        arrayList.add(new cn.garbevel.lanvabex.widget.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        return arrayList;
    }
}
