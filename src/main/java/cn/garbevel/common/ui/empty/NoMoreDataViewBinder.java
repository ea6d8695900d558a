/*
 * Inflates the footer layout for a NoMoreDataBean and puts the bean's content into its notice
 * TextView. The holder looks that view up once when it is created, so binding only sets text.
 */
package cn.garbevel.common.ui.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.lanvabex.basicbussiness.R;

import me.drakeet.multitype.ItemViewBinder;

/** The "no more" row at the end of a list, showing the bean's text. */
public class NoMoreDataViewBinder extends ItemViewBinder<NoMoreDataBean, NoMoreDataViewBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_footer_default, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull NoMoreDataBean item) {
        // A null content leaves whatever text the view already holds, which on a fresh holder is
        // the layout's own text.
        if (item.content != null) {
            holder.notice.setText(item.content);
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView notice;

        Holder(View view) {
            super(view);
            // The footer layout must contain a TextView with id tv_notice; otherwise notice is
            // null and binding fails at setText.
            notice = view.findViewById(R.id.tv_notice);
        }
    }
}
