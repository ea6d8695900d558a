/*
 * Color-picker grid. init inflates the layout, fills colorList from the 19 preset strings with
 * every entry unselected, and hands the list to a ColorAdapter on a six-column grid. Callers reach
 * that adapter through getAdapter.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.bean.CaptionColorInfo;

import video.edit.lib.core.module.adapter.ColorAdapter;

import java.util.ArrayList;
import java.util.List;

public class MYMultiColorView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private ColorAdapter adapter;
    /**
     * Array order is grid order; 19 entries in six columns fill three rows plus one cell.
     */
    private static final String[] presetColors = {"#FFFFFFFF", "#FF666666", "#FF000000", "#FFFFEDA6", "#FFFFB22B", "#FFFF620D", "#FFFFCFCB", "#FFFF6C6C", "#FFFE0000", "#FFB71C1C", "#FFAFFFC6", "#FF00C236", "#FF00621B", "#FFC2E9FF", "#FF49BDFF", "#FF0090E2", "#FFFCCBFF", "#FFF65FFF", "#FFB214BC"};
    private ArrayList<CaptionColorInfo> colorList = new ArrayList<>();

    public MYMultiColorView(Context context) {
        super(context);
        init(context);
    }

    public MYMultiColorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MYMultiColorView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_multi_color_view, this);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Must run before setData so the adapter receives the filled list.
        loadColors();
        GridLayoutManager manager = new GridLayoutManager(this.context, 6);
        recyclerView.setLayoutManager(manager);
        adapter = new ColorAdapter(this.context, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setData(colorList);
    }

    public List<CaptionColorInfo> loadColors() {
        // Clears the list and rebuilds it with new objects, so calling this again drops selection
        // flags stored on earlier entries; the same list instance is returned each time.
        colorList.clear();
        for (int i = 0; i < presetColors.length; i++) {
            CaptionColorInfo info = new CaptionColorInfo();
            info.setColorValue(presetColors[i]);
            info.setSelected(false);
            colorList.add(info);
        }
        return colorList;
    }

    public ColorAdapter getAdapter() {
        return adapter;
    }
}
