/*
 * Lists products of one category page by page through BaseListScreen paging. loadProduct resolves
 * the requested type id to a category id and a channel id, then opens the page; on entry refresh
 * resets paging, and each loadPage asks WealthApi for one page into a reused list. setupDivider
 * adds the header and divider height, and ProductListAdapter draws the rows.
 */
package com.nordeno.zhangfubao.ui.product;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.nordeno.zhangfubao.R;
import com.nordeno.zhangfubao.api.WealthApi;
import com.nordeno.zhangfubao.cache.AppData;
import com.nordeno.zhangfubao.model.Channel;
import com.nordeno.zhangfubao.model.Selection;
import com.nordeno.zhangfubao.ui.adapter.ObjectListAdapter;
import com.nordeno.zhangfubao.ui.adapter.PagingState;
import com.nordeno.zhangfubao.ui.adapter.ProductListAdapter;
import com.nordeno.zhangfubao.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListPage
    extends BaseListScreen
    implements OnClickListener
{
    private ViewGroup rootView;
    private View backButton;

    List channels;
    private long fotId;

    List productList;

    private int typeId;

    private int productType;

    private void refresh(){
        reset();
    }

    public void loadProduct(int id,int fot){
        typeId = id;
        fotId = fot;
        // Finds the channel whose id matches typeId in AppData.productCategories, which must not
        // be null; if several match the last wins, and with no match productType keeps its
        // previous value.
        for (Channel channel : (List<Channel>) AppData.productCategories ){
            if (channel.id == typeId){
                productType = channel.categoryId;
            }
        }
        channels = AppData.channels;
        // The fot argument is only a fallback: a channel named FOT in any letter case overrides
        // it, e.g. loadProduct(3, 9) with a FOT channel of id 12 queries with 12.
        if (channels != null && !channels.isEmpty()) {
            for (Channel c : (List<Channel>)channels ){
                if (c.name.equalsIgnoreCase("FOT")){
                    fotId = c.id;
                }
            }
        }
        open();
    }

    @Override
    public void loadPage(PagingState page){
        // The same list object is cleared and refilled for every page before being handed to
        // page.setList.
        if(productList == null){
            productList = new ArrayList();
        }else{
            productList.clear();
        }
        // Paging state counts from zero and the API from one: getPage() 0 requests page 1; the
        // result's index becomes the page size.
        Selection result = WealthApi.getInstance().listProductsByCategory(productList, productType, fotId, page.getPage() + 1);
        page.setList(productList);
        page.setPageSize(result.index);
    }

    @Override
    public void onItemSelected(Object object){
    }

    public void onLoadMore(){
        loadNextPage();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildViews() {
        rootView = (ViewGroup) proxy.inflate(R.layout.lo_fot_product_list);
        proxy.addContentFullScreen(rootView);
        backButton = rootView.findViewById(R.id.goback);
        backButton.setOnClickListener(this);
        super.buildViews();
    }

    @Override
    protected void releaseViews() {
        proxy.removeContentFullScreen(rootView);
        super.releaseViews();
    }

    @Override
    protected View getRootView() {
        return rootView;
    }

    @Override
    protected void onEnterFinished() {
        refresh();
    }

    @Override
    protected void setupDivider(){
        View view = proxy.getActivity().getLayoutInflater().inflate(R.layout.lo_common_listview_header, null);
        if(listView != null){
            // 2 dp converted to pixels; the header is added only when the list view exists.
            listView.setDividerHeight(DensityUtils.dpToPx(2));
            listView.addHeaderView(view);
        }
    }

    @Override
    protected ObjectListAdapter createAdapter(){
        return new ProductListAdapter();
    }

    @Override
    public void applyPage(){
        super.applyPage();
    }

    @Override
    public void onClick(View v){
        if(v == backButton){
            proxy.goBack();
        }
    }

}
