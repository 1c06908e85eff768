package com.nordeno.zhangfubao.ui.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nordeno.zhangfubao.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class ObjectListAdapter extends BaseAdapter {

    /**
     * 内部列表数据项
     */
    protected List items = new ArrayList();

    /**
     * 获得子项的布局ID
     * @return 布局ID
     */
    abstract public int getLayoutId();


    /**
     * 绑定视图
     * @param view 子项视图
     * @param item 数据对象
     * @param index 数据索引
     */
    abstract public void bindView(View view, Object item, int index);

    /**
     * 移除数据项
     * @param item 数据对象
     */
    public void removeItem(Object item) {
        // The list changes and the view is told at once, so a removal shows without a separate
        // refresh.
        this.items.remove(item);
        this.notifyDataSetChanged();
    }

    /**
     * 添加数据项
     * @param contents 数据列表
     */
    public void addItems(List contents) {
        // No refresh here; callers must call notifyDataSetChanged after adding, or the list view
        // keeps showing the old rows.
        this.items.addAll(contents);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Like addItems, this does not notify the view; the caller must refresh.
        this.items.clear();
    }

    /**
     * 获得数据
     * @return 数据项列表
     */
    public List getItems() {
        // Returns the live list, not a copy, so changes made through it reach the adapter without
        // any notification.
        return this.items;
    }


    /**
     * 获得数据个数
     * @return 数据个数
     */
    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * 获得指定位置的数据对象
     * @param index 数据索引
     * @return 数据对象
     */
    @Override
    public Object getItem(int index) {
        Object dataObject = null;
        // On an empty list this logs and returns null, so bindView and subclasses must cope with a
        // null item.
        if (this.items == null || this.items.size() == 0) {
            Log.e("ObjectAdapter", "try to get empty content list with index:" + index);
        } else {
            // Out-of-range indexes are clamped instead of thrown: with 3 items, index -1 gives
            // item 0 and index 7 gives item 2.
            if (index < 0) {
                index = 0;
            }
            if (index >= items.size()) {
                index = items.size() - 1;
            }
            dataObject = items.get(index);
        }
        return dataObject;
    }

    /**
     * 获得指定位置数据的ID
     * @param position 数据索引
     * @return ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 获得指定位置的子项视图
     * @param index 数据索引
     * @param view 子项视图
     * @param viewGroup 父视图
     */
    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a new row is inflated; a recycled view is rebound with the new item, so
            // bindView must set every field it uses.
            view = AppEnvironment.getProxyContext().inflate(getLayoutId());
        }
        bindView(view, getItem(index), index);
        return view;
    }
}
