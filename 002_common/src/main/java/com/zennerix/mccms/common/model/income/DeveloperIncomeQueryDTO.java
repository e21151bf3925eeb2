/*
 * Query parameters for developer income records: a required date plus optional keyword, manager,
 * consistency, area, status and sort filters. Only datetime carries a constraint, @NotBlank,
 * checked when a validator runs; the other fields accept null.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 查询收益信息请求实体
 */
@ToString
@EqualsAndHashCode
public class DeveloperIncomeQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日期
     */
    @NotBlank(message = "日期不能为空")
    @Getter
    private String datetime;

    /**
     * 开发者ID或开发者名称
     */
    @Getter
    private String keywords;

    /**
     * 所属媒介经理
     */
    @Getter
    private String mj;

    /**
     * 发布到账是否一致
     */
    @Getter
    private Boolean publishConsistency;

    /**
     * 区域类型
     */
    @Getter
    private Integer areaType;

    /**
     * 到账通知状态
     */
    @Getter
    private Integer status;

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
     * Stored without any format check; a blank value is caught only by validation.
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    /**
     * A Boolean wrapper, so the field can hold null as well as true or false.
     */
    public void setPublishConsistency(Boolean publishConsistency) {
        this.publishConsistency = publishConsistency;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    /**
     * Overrides the false default, so a request that never calls this sorts descending; null is
     * accepted and stored.
     */
    public void setAsc(Boolean asc) {
        this.asc = asc;
    }
}
