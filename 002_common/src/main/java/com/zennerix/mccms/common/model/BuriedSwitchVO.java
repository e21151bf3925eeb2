/*
 * Holds one row of a buried-switch listing, pairing developer, position and endpoint names with
 * their IDs, a row number and the open state (0 off, 1 on).
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 埋藏开关 ResultSet
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BuriedSwitchVO implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    /**
     * This row identifier is a Long, the same type as the id field that BuriedSwitchDTO uses when
     * modifying a switch.
     */
    private Long id;
    /**
     * 开发者姓名
     */
    private String developerName;
    /**
     * 广告位名称
     */
    private String positionName;
    /**
     * 广告位ID，用于接口
     */
    private String positionId;
    /**
     * 广告端点名称
     */
    private String dspName;
    /**
     * 广告端点ID
     */
    private Long dspId;
    /**
     * 广告端点ID
     */
    private String dspPosid;
    /**
     * 序号
     */
    private Integer num;
    /**
     * 埋藏开关状态，0：关，1：开；
     */
    private Integer opened;
}
