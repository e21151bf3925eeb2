/*
 * One link between a position and a shield strategy, with the strategy's name, its keyword, and
 * the Android package name and iOS ID it holds.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description 广告位已关联的屏蔽策略
 */
@Data
public class PositionRefShieldStrategyVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 关联ID */
    private Long id;
    private String positionId;
    private Long shieldStrategyId;
    private String strategyName;
    private String shieldKeyword;
    private String androidPackageName;
    private String iosId;
}
