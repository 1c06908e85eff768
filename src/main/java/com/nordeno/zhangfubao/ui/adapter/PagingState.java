/*
 * Holds paging state for a list load: the current page, a page size that defaults to 10, a running
 * item count and the loaded list.
 */
package com.nordeno.zhangfubao.ui.adapter;

import java.util.ArrayList;
import java.util.List;

public class PagingState {
    private int pageSize = 10;
    private short maxPageSize = 10;
    private int count = 0;
    private int page = 0;
    private List list = new ArrayList();


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(List list) {
        this.list = list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public short getMaxPageSize() {
        return maxPageSize;
    }

    /**
     * Counts accumulate across calls, and isFull turns true once they reach pageSize; for example,
     * adding 4 then 6 with size 10 makes it full.
     */
    public void addCount(int count) {
        this.count += count;
    }

    public List getList() {
        return list == null ? new ArrayList() : list;
    }

    public boolean isFull() {
        return this.count >= this.pageSize;
    }

    /**
     * After release, getList returns a new empty list instead of null.
     */
    public void release() {
        if (list != null) {
            list.clear();
        }
        list = null;
    }
}
