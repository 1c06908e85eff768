/*
 * Backs a dropdown popup of plain values and highlights the one that matches the selected value.
 * Each item's toString is its shown label, and the list and the selected value are fixed at
 * construction. getItem and getView index the list directly, without clamping.
 */
package com.nordeno.zhangfubao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordeno.zhangfubao.AppEnvironment;
import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.util.StringUtils;
import com.nordeno.zhangfubao.util.ViewUtils;

import java.util.List;

public class SelectedDropdownAdapter extends BaseAdapter {

    private Object selectedValue;
    private List items;

    public SelectedDropdownAdapter(List items, Object selectedValue) {
        this.items = items;
        this.selectedValue = selectedValue;
    }

    public int getLayoutId() {
        return R.layout.lo_selected_dropdown_popup_window_item;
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
        SelectedDropdownViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(AppEnvironment.getProxyContext().getContext()).inflate(getLayoutId(), null);
            viewHolder = new SelectedDropdownViewHolder();
            view.setTag(viewHolder);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.tv_category_name);
        } else {
            viewHolder = (SelectedDropdownViewHolder) view.getTag();
        }

        Object value = items.get(i);

        // Matching compares toString results, so values of different types count as selected when
        // their text is equal; for example, a selected Integer 3 matches the item "3". A null
        // selectedValue highlights nothing.
        if(selectedValue == null || !value.toString().equals(selectedValue.toString())) {
            viewHolder.categoryView.setText(value.toString());
        }else{
            // The match is wrapped by StringUtils.colorText with colour #F85843.
            ViewUtils.setText(viewHolder.categoryView, StringUtils.colorText(value.toString(), "#F85843"));
        }
        return view;
    }
}
