/*
 * Acts as this module's DataBinderMapper. A static table pairs each layout id with its name and
 * with its expected root tag. getDataBinder checks a view's tag against that table, then builds
 * the binding class reflectively from the name. getLayoutId does the reverse lookup, and
 * convertBrIdToString maps BR ids through BR_NAMES. Layouts it does not know return null, so the
 * databinding framework can try the mappers listed by collectDependencies.
 */
package cn.garbevel.live;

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
 * name as Android's build names it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Capacity 28 matches the 28 add calls in the static block.
     */
    private static final HashMap<Integer, String> LAYOUT_NAMES = new HashMap<>(28);
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(28);
    /**
     * Indexed by BR id, so its order must match BR's constants: index 0 is _all and index 23 is
     * walletVm, 24 names in all.
     */
    private static final String[] BR_NAMES = {"_all", "anchorViewModel", "apply", "configVm", "content", "detailVm", "handler", "incomeDetail", "infoViewModel", "itemInfo", "itemView", "jumpVm", "liveInfo", "liveInfoContainerViewModel", "liveSummaryViewModel", "reservation", "riceCount", "shareVm", "startPushLiveViewModel", "startVideoLiveViewModel", "viewModel", "vm", "walletConfigVm", "walletVm"};

    static {
        add(R.layout.activity_anchor_live, "activity_anchor_live");
        add(R.layout.activity_live_reservation, "activity_live_reservation");
        add(R.layout.activity_live_reservation_detail_layout, "activity_live_reservation_detail_layout");
        add(R.layout.activity_live_violate, "activity_live_violate");
        add(R.layout.activity_start_push_live, "activity_start_push_live");
        add(R.layout.activity_start_video_live, "activity_start_video_live");
        add(R.layout.activity_wallet_recharge_layout, "activity_wallet_recharge_layout");
        add(R.layout.dialog_anchor_join_mic, "dialog_anchor_join_mic");
        add(R.layout.dialog_live_gift, "dialog_live_gift");
        add(R.layout.dialog_viewer_join_mic, "dialog_viewer_join_mic");
        add(R.layout.dialog_viewer_recharge_layout, "dialog_viewer_recharge_layout");
        add(R.layout.fragment_live_gift_list_page, "fragment_live_gift_list_page");
        add(R.layout.fragment_live_summary, "fragment_live_summary");
        add(R.layout.fragment_recharge_page_layout, "fragment_recharge_page_layout");
        add(R.layout.fragment_tab_list_live_layout, "fragment_tab_list_live_layout");
        add(R.layout.include_live_info_container, "include_live_info_container");
        add(R.layout.item_anchor_join_mic, "item_anchor_join_mic");
        add(R.layout.item_anchor_reservation, "item_anchor_reservation");
        add(R.layout.item_footer_reservation, "item_footer_reservation");
        add(R.layout.item_live_gift_layout, "item_live_gift_layout");
        add(R.layout.item_live_im_gift_hint_layout, "item_live_im_gift_hint_layout");
        add(R.layout.item_recharge_list_layout, "item_recharge_list_layout");
        add(R.layout.item_tab_list_empty_layout, "item_tab_list_empty_layout");
        add(R.layout.item_tab_list_live_finish_layout, "item_tab_list_live_finish_layout");
        add(R.layout.item_tab_list_live_layout, "item_tab_list_live_layout");
        add(R.layout.item_tab_list_subscribe_layout, "item_tab_list_subscribe_layout");
        add(R.layout.layout_join_mic_pager, "layout_join_mic_pager");
        add(R.layout.layout_live_withdraw_success, "layout_live_withdraw_success");
    }

    private static void add(int layoutId, String name) {
        LAYOUT_NAMES.put(layoutId, name);
        // The tag key appends _0, so activity_anchor_live is found from
        // "layout/activity_anchor_live_0". Only this plain layout folder form is registered, so a
        // tag with another folder or suffix fails the check below.
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown layout ids return null instead of throwing, leaving them to other mappers.
        String name = LAYOUT_NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // A binding layout's root must carry the tag written at build time; a view inflated
        // without it cannot be matched.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Compares the boxed ids with equals. A tag belonging to another layout, or a tag that is
        // not a registered String, looks up null or a different id and fails.
        if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        StringBuilder impl = new StringBuilder(getClass().getPackage().getName()).append(".databinding.");
        // Capitalises each underscore-separated part: item_live_gift_layout becomes
        // ItemLiveGiftLayout. The next step adds BindingImpl, all under
        // cn.garbevel.live.databinding.
        for (String part : name.split("_")) {
            impl.append(Character.toUpperCase(part.charAt(0))).append(part, 1, part.length());
        }
        try {
            // Needs a public constructor taking (DataBindingComponent, View); getConstructor finds
            // no other.
            return (ViewDataBinding) Class.forName(impl.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own failure, so a RuntimeException thrown inside the
            // binding surfaces unchanged; checked causes are wrapped.
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Reached when the class, its constructor or its instantiation is missing or refused.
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
        // A null or unknown tag gives 0, which is never a valid resource id.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids that are out of range, including negatives, return null.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Chains the library's base-adapters mapper so its BR ids and layouts resolve as well.
        return Collections.<DataBinderMapper>singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
