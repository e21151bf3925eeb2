/*
 * Serializable cache record for one ad position of an app under a DSP. It holds app and position
 * identity, settlement type and value, response time, version, template, size, cost type and a
 * deletion flag. Lombok @Data generates the accessors, equals, hashCode and toString over every
 * field.
 */
package com.zennerix.mccms.facade.model.pushable;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
public class AdvertPointCacheVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String appId;

    private Long dspId;

    private String appName;

    private String appPackage;

    private String positionId;

    private String positionName;

    private Integer positionType;

    /**
     * 结算方式(1cpm,2cpc)
     */
    private Integer settleType;

    /**
     * Settlement value read together with settleType; BigDecimal keeps the decimal amount exact.
     */
    private BigDecimal settleConfig;

    /**
     * 响应时间(单位 ms)
     */
    private Integer respondTime;

    /**
     * 版本号
     */
    private String version;

    /**
     * 广告模板
     */
    private String templateId;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否删除
     */
    private Integer deleted;

    /**
     * 位置尺寸
     */
    private String positionSize;

    /**
     * 计费类型
     */
    private Integer costPerType;

}
