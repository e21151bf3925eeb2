/*
 * Serializable cache entry for one SDK round of an ad position: its order among rounds, timeout,
 * maximum wait time and status, plus the channels enabled in that round as nested config entries.
 * Lombok generates accessors and toString.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 广告位：sdk轮次缓存信息
 **/
@Data
@ToString
public class PositionSdkRoundsCacheVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
    id
    **/
    private Long id;

    /**
    广告位ID
    **/
    private String positionId;

    /**
    轮次顺序
    **/
    private Integer sort;

    /**
    超时时间
    **/
    private Integer timeout;

    /**
    最大等待时间
    **/
    private Integer maxWaitTime;

    /**
    状态
    **/
    private Integer status;

    /**
    轮次中开启的渠道
    **/
    private List<PositionSdkRoundsConfigCacheVO> roundsConfigList;
}
