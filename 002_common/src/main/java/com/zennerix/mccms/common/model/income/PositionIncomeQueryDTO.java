/*
 * Collects the filters, keyword searches, sorting choices and paging inputs for a position income
 * query. No field carries a validation constraint, so each filter may be left null. The sortAsc
 * flag starts as false rather than null when the client omits it.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.PageDTO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from this class's own fields only, so two queries that differ
 * only in inherited PageDTO fields compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PositionIncomeQueryDTO extends PageDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 时间 */
    private String datetime;
    /** 媒介 */
    private String mj;
    /** 状态 */
    private Integer status;
    /** 广告位 */
    private String positionId;
    /** 结算类型 */
    private Integer settleType;
    /** 对接媒介 */
    private Integer dockingMethodType;
    /** DSP类型 */
    private Integer dspType;
    /** 广告位类型 */
    private Integer positionScene;
    /** 自定义广告位类型 */
    private Integer customPositionType;
    /** 开发者关键字 */
    private String developerKeyword;
    /** 应用关键字 */
    private String appKeyword;
    /** 广告位关键字 */
    private String positionKeyword;
    /** 广告位id集合 */
    private List<String> positionIdList;
    /** 发布一致 */
    private Boolean publishConsistency;
    /** 开发者id */
    private Long developerId;
    /** 月份 */
    private String month;
    /** 是否展示仅外部媒体列表数据 */
    private Integer isShowOutside;
    /** 区域类型 */
    private Integer areaType;
    /** 排序字段 */
    private String sortField;
    /** 是否升序 */
    private Boolean sortAsc = false;
    /** 同步状态 */
    private Integer syncStatus;
    /** DSP id */
    private Long dspId;
}
