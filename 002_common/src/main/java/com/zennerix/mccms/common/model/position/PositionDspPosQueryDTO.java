/*
 * Groups the query fields for DSP slots attached to an ad position. Lombok @Data supplies the
 * accessors and value equality, and no field has a starting value, so unset fields stay null.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

@Data
public class PositionDspPosQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
    private Long id;
    /**
     * 广告位id
     */
    private String positionId;

    private Long configId;

    /**
     * 单次广告请求调用此dsp的频率
     */
    private Integer frequency;

    /**
     * 关闭标志 0未关闭 1已关闭
     */
    private Integer closedFlag;

    private String dspName;

    private Integer opened;

    /**
     * DSP对接方式 0-（默认）聚效渠道，1-提供专属对接配置
     */
    private Integer dockingMethodType;
}
