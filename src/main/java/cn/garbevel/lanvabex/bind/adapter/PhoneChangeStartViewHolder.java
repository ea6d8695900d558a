/*
 * Renders country entries with a name and a dialing code for a multitype adapter, and passes a
 * tapped entry on to a RegionSelectListener. onCreateViewHolder inflates the row and the
 * ViewHolder binds its views. onBindViewHolder then fills those views and installs a fresh click
 * handler each time. Entries whose code is 0 show no number, hide the divider and ignore taps.
 */
package cn.garbevel.lanvabex.bind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;

import me.drakeet.multitype.ItemViewBinder;

public final class PhoneChangeStartViewHolder extends ItemViewBinder<CountryCodeBean.DataBean.CountriesBean, PhoneChangeStartViewHolder.ViewHolder> {

    /**
     * Receives each selected entry; it is called without a null check, so it must be non-null
     * before any row with a nonzero code is tapped.
     */
    private RegionSelectListener listener;

    public PhoneChangeStartViewHolder(RegionSelectListener listener) {
        this.listener = listener;
    }

    /** A row click as the shared click listener hands it on. */
    public static void notifySelected(PhoneChangeStartViewHolder binder, CountryCodeBean.DataBean.CountriesBean dataBean, ViewHolder viewHolder) {
        binder.notifySelected(dataBean, viewHolder);
    }

    private void notifySelected(CountryCodeBean.DataBean.CountriesBean dataBean, ViewHolder viewHolder) {
        // Taps on rows whose code is 0 are dropped here, matching the rows that onBindViewHolder
        // shows without a number.
        if(dataBean.getCode() != 0) {
            viewHolder.getAdapterPosition();
            listener.onRegionSelected(dataBean);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_phone_region_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CountryCodeBean.DataBean.CountriesBean dataBean) {
        holder.itemPhoneRegionTitleTv.setText(dataBean.getName());
        if(dataBean.getCode() != 0){
            // For example, code 86 is shown as "+86".
            holder.itemPhoneRegionNumberTv.setText("+"+dataBean.getCode());
            holder.mItemPhoneRegionLineView.setVisibility(View.VISIBLE);
        }else {
            holder.itemPhoneRegionNumberTv.setText("");
            holder.mItemPhoneRegionLineView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled row reports the entry it currently
        // shows.
        holder.itemView.setOnClickListener(v -> notifySelected(dataBean, holder));
    }

    public interface RegionSelectListener {
        void onRegionSelected(CountryCodeBean.DataBean.CountriesBean dataBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_phone_region_title_tv)
        TextView itemPhoneRegionTitleTv;
        @BindView(R2.id.item_phone_region_number_tv)
        TextView itemPhoneRegionNumberTv;
        @BindView(R2.id.item_phone_region_line_view)
        View mItemPhoneRegionLineView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is stored as the row's tag, so code that has only the view can get the
            // holder back.
            itemView.setTag(this);
        }
    }
}
