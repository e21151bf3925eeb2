/*
 * Carries the filter, sort and date-range parameters of a paged developer-bill query, adding them
 * to the paging fields it inherits from PageDTO. Every field is read through a Lombok getter and
 * written through a plain setter that stores its argument unchecked. Because equals and hashCode
 * are generated with callSuper false, two requests that differ only in their inherited paging
 * fields compare equal.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.PageDTO;
import com.zennerix.warcar.utils.localdate.LocalDateTimeHelper;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 开发者账单管理简介
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class DeveloperBillDTO extends PageDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 月份，默认当前月
     */
    @Getter
    private String month = LocalDateTimeHelper.formatToString("yyyy-MM");

    /**
     * 开发者名称
     */
    @Getter
    private String developerName;

    /**
     * 业务类型
     */
    @Getter
    private Integer businessType;

    /**
     * 媒介经理
     */
    @Getter
    private String mj;

    /**
     * 排序字段
     */
    @Getter
    private String sortField;
    /**
     * 正序/倒序
     */
    @Getter
    private Boolean asc = false;

    /**
     * 区域类型
     */
    @Getter
    private Integer areaType;

    /**
     * 开发者关键字
     */
    @Getter
    private String keywords;

    /**
     * 开始月份
     */
    @Getter
    private String startDate;

    /**
     * 结束月份
     */
    @Getter
    private String endDate;


    /**
     * Replaces the month filled in at construction by LocalDateTimeHelper with the pattern
     * yyyy-MM; a null or differently formatted string is stored as is.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * Overrides the false default, so a request that never calls this sorts descending; null is
     * accepted and kept.
     */
    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
