/*
 * Serializable holder for a named shield strategy that pairs a keyword with an Android package
 * name and an iOS ID.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 屏蔽策略缓存信息
 **/
@Data
@ToString
public class ShieldStrategyCacheVO implements Serializable {
    /**
     * A fixed version keeps serialized copies readable across compatible class changes.
     */
    private static final long serialVersionUID = 1L;

   /** 主键 */
    private Long id;
    /** 策略名称 */
    private String strategyName;
    /** 屏蔽词 */
    private String shieldKeyword;
    /** 安卓包 */
    private String androidPackageName;
    /** ios ID */
    private String iosId;
}
