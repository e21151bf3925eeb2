/*
 * Maps one DSP-side app and ad position to a MyBatis-Plus row: product and app identity, position
 * id, type and size, settlement mode and amount, billing type, response time in ms, version,
 * template and remark. Lombok generates the accessors, and with chain set to true each setter
 * returns this, so a row can be built in one expression. Removal is meant to go through the
 * deleted flag (0 enabled, 1 deleted) rather than by deleting the row.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 广告平台端点（DSP 侧的应用与广告位）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AdvertPoint extends BaseEntity {

    /**
     * Fixed value keeps serialized forms readable after fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id null on insert and takes the key the database generates.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * DSP平台ID
     */
    private Long dspId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 应用包名
     */
    private String appPackage;

    /**
     * 广告位ID
     */
    private String positionId;

    /**
     * 广告位名称
     */
    private String positionName;

    /**
     * 广告位类型
     */
    private Integer positionType;

    /**
     * 广告位尺寸（宽*高）
     */
    private String positionSize;

    /**
     * 结算方式
     */
    private Integer settleType;

    /**
     * 结算配置
     */
    private BigDecimal settleConfig;

    /**
     * 计费类型
     */
    private Integer costPerType;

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
     * 是否删除 0：启用，1：删除
     */
    private Integer deleted;

    /**
     * Neither time field declares a fill strategy, so each value comes from whatever code writes
     * the row.
     */
    private Date createTime;

    private Date modifyTime;
}
