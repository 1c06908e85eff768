/*
 * Backs a dropdown popup of LabelItem entries, each shown as an icon and a label. The constructor
 * stores the given list without copying it, and getItem and getView index it directly, without the
 * clamping ObjectListAdapter applies. getView caches the two child views in a
 * ReleaseDropdownViewHolder on the view tag.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.model.LabelItem;

import java.util.List;

public class ReleaseDropdownAdapter extends BaseAdapter {

    private List items;

    public ReleaseDropdownAdapter(List items) {
        this.items = items;
    }

    public int getLayoutId() {
        return R.layout.lo_release_selected_dropdown_popup_window_item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReleaseDropdownViewHolder viewHolder;
        if (view == null) {
            // Inflating with a null parent means the layout params on the item's root are not
            // applied.
            view = LayoutInflater.from(AppEnvironment.getProxyContext().getContext()).inflate(getLayoutId(), null);
            viewHolder = new ReleaseDropdownViewHolder();
            viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_category_name);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReleaseDropdownViewHolder) view.getTag();
        }

        LabelItem item = (LabelItem) items.get(i);

        // LabelItem.value is used as a drawable resource id and text as the label.
        viewHolder.iconView.setImageResource(item.value);
        viewHolder.categoryView.setText(item.text);
        return view;
    }


}
