/*
 * Paged list response: data holds the items, and totalCount, totalPages and totalRecords carry the
 * paging figures as ints that default to 0. data stays null when never set, so callers must check
 * it before iterating.
 */
package com.vellefen.jianxunapp.common.bean;

import java.util.List;

/**
 * 列表数据返回，带分页信息
 */
public class ExListBean<T> extends BaseBean {

    private List<T> data;
    private int totalCount;
    private int totalPages;
    private int totalRecords;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
