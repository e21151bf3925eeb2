/*
 * Holds paging state as eight String fields with plain accessors. No field is numeric or boolean,
 * so callers must parse counts, indexes and the hasPrevious and hasNext flags themselves. The
 * class does no arithmetic and never keeps totalPage consistent with totalCount and pageSize.
 */
package com.zennerix.mccms.common.model.cnzz;

public class Page {

    private String totalCount;

    private String pageSize;

    private String totalPage;

    private String currentPage;

    /**
     * beginIndex and endIndex are stored as given; nothing checks that begin does not exceed end
     * or that they match currentPage and pageSize.
     */
    private String beginIndex;

    private String endIndex;

    /**
     * These flags are text, so a check such as equals on a string is needed rather than a boolean
     * test.
     */
    private String hasPrevious;

    private String hasNext;

    public void setTotalCount(String totalCount){
        this.totalCount = totalCount;
    }
    public String getTotalCount(){
        return this.totalCount;
    }
    public void setPageSize(String pageSize){
        this.pageSize = pageSize;
    }
    public String getPageSize(){
        return this.pageSize;
    }
    public void setTotalPage(String totalPage){
        this.totalPage = totalPage;
    }
    public String getTotalPage(){
        return this.totalPage;
    }
    public void setCurrentPage(String currentPage){
        this.currentPage = currentPage;
    }
    public String getCurrentPage(){
        return this.currentPage;
    }
    public void setBeginIndex(String beginIndex){
        this.beginIndex = beginIndex;
    }
    public String getBeginIndex(){
        return this.beginIndex;
    }
    public void setEndIndex(String endIndex){
        this.endIndex = endIndex;
    }
    public String getEndIndex(){
        return this.endIndex;
    }
    public void setHasPrevious(String hasPrevious){
        this.hasPrevious = hasPrevious;
    }
    public String getHasPrevious(){
        return this.hasPrevious;
    }
    public void setHasNext(String hasNext){
        this.hasNext = hasNext;
    }
    public String getHasNext(){
        return this.hasNext;
    }

}
