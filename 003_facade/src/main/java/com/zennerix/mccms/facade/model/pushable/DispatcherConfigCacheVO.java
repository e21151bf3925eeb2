/*
 * Serializable cache entry for one traffic split of an ad position, giving the split's name, its
 * bucket range from start to end, and the DSP deliveries inside it.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * 媒体广告位DSP分流配置缓存实体
 */
@Data
@ToString
public class DispatcherConfigCacheVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String positionId;

    /** 分流名称 */
    private String name;

    /** 流量分桶起止 */
    private Integer start;

    /**
     * Upper bound of the bucket range that start opens.
     */
    private Integer end;

    /** 分流下的DSP投放列表 */
    private List<DispatcherDspCacheVO> dispatcherDspCaches;
}
