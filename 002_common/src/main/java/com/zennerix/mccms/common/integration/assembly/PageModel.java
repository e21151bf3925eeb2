/*
 * Generic page envelope holding one page of items with its paging metadata: number and size,
 * totals, row range, neighbouring and first/last pages, and navigator page numbers.
 */
package com.zennerix.mccms.common.integration.assembly;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class PageModel<T> {

    @Getter
    @Setter
    private int endRow;
    @Getter
    @Setter
    private int firstPage;
    @Getter
    @Setter
    private boolean hasNextPage;
    @Getter
    @Setter
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    @Getter
    @Setter
    private boolean isLastPage;
    @Getter
    @Setter
    private int lastPage;
    @Getter
    @Setter
    private int navigateFirstPage;
    @Getter
    @Setter
    private int navigateLastPage;
    @Getter
    @Setter
    private int navigatePages;
    @Getter
    @Setter
    private int nextPage;
    @Getter
    @Setter
    private int pageNum;
    @Getter
    @Setter
    private int pageSize;
    @Getter
    @Setter
    private int pages;
    @Getter
    @Setter
    private int prePage;
    @Getter
    @Setter
    private int size;
    @Getter
    @Setter
    private int startRow;
    @Getter
    @Setter
    private int total;
    @Getter
    @Setter
    private List<T> list;
    @Getter
    @Setter
    private List<Integer> navigatepageNums;

}
