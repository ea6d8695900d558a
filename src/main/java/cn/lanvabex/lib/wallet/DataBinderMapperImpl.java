/*
 * Maps this module's seven binding layouts to their binding classes and back. The static block
 * fills two maps once: one from layout id to layout name, one from root tag to layout id.
 * getDataBinder checks the view's root tag against both maps, then builds the binding class by
 * reflection from the layout name. getLayoutId reads only the tag map. Requests for several root
 * views and for variable names answer null here, and collectDependencies adds the base adapters
 * mapper as the one mapper behind this one.
 */
package cn.lanvabex.lib.wallet;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the binding of each of this module's binding layouts: a view inflated from layout x_y
 * carries the root tag "layout/x_y_0" and gets a new databinding.XYBindingImpl, looked up by that
 * name as Android's build names it. Binding variable names are answered by the live
 * mapper, which uses the same numbering.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Layout id to layout name, used to reject foreign ids and to derive the binding class name.
     */
    private static final HashMap<Integer, String> LAYOUT_NAMES = new HashMap<>(7);
    /**
     * Root tag "layout/<name>_0" to layout id: the reverse lookup behind tag validation and
     * getLayoutId.
     */
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(7);

    static {
        add(R.layout.activity_live_income_detail, "activity_live_income_detail");
        add(R.layout.activity_live_wallet, "activity_live_wallet");
        add(R.layout.activity_live_withdraw, "activity_live_withdraw");
        add(R.layout.activity_live_withdraw_success, "activity_live_withdraw_success");
        add(R.layout.item_live_wallet_income_layout, "item_live_wallet_income_layout");
        add(R.layout.item_live_wallet_not_redeemed_income_layout, "item_live_wallet_not_redeemed_income_layout");
        add(R.layout.layout_live_withdraw_input, "layout_live_withdraw_input");
    }

    /**
     * Registers one layout in both maps; names must stay unique, since a repeated name would point
     * its tag at the later id.
     */
    private static void add(int layoutId, String name) {
        LAYOUT_NAMES.put(layoutId, name);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Ids of layouts outside this module return null here instead of throwing.
        String name = LAYOUT_NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Comparing through the boxed id means a tag that is not a known String, so the map
        // returns null, counts as a mismatch instead of failing on unboxing.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The layout name is split on underscores and each part capitalised, e.g.
        // activity_live_withdraw_success becomes
        // cn.lanvabex.lib.wallet.databinding.ActivityLiveWithdrawSuccessBindingImpl; the package
        // comes from the runtime class, so a subclass elsewhere would look in its own package.
        StringBuilder impl = new StringBuilder(getClass().getPackage().getName()).append(".databinding.");
        for (String part : name.split("_")) {
            impl.append(Character.toUpperCase(part.charAt(0))).append(part, 1, part.length());
        }
        try {
            return (ViewDataBinding) Class.forName(impl.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the binding's constructor is unwrapped, so runtime
            // exceptions surface as they were and checked ones are wrapped once.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing class or missing (DataBindingComponent, View) constructor ends up here.
            throw new IllegalStateException("No binding for " + name, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0, meaning no layout of this module.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Every id answers null here.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is the only dependency this mapper declares.
        return Collections.<DataBinderMapper>singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
