/*
 * Extends AssemblyData with a position name string; Lombok @Data generates its accessors, and the
 * serialization id stays fixed.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.datapark.web.model.AssemblyData;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 首页搜索实体
 */
@Data
public class PositionAssemblyDataVO extends AssemblyData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 广告位名称
     */
    private String positionName;
}
