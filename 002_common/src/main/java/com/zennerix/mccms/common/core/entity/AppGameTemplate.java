/*
 * Ties an application (appId as a Long, unlike the String appId of AdvertPoint) to a game template
 * code and keeps two config texts. jsonConfig holds the config now in effect and newJsonConfig the
 * one waiting to take effect. status, auditStatus and currentConfigEffectStatus record the state
 * of that handover. AppGameTemplateLog rows point back here through appGameTemplateId.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 应用游戏模板
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AppGameTemplate extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key, the value that log rows store as appGameTemplateId.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 应用ID
     */
    private Long appId;

    /**
     * 游戏模板code
     */
    private String code;

    /**
     * 商业化运营
     */
    private String mjCode;

    /**
     * 生效中的游戏配置
     */
    private String jsonConfig;

    /**
     * 待生效的游戏配置
     */
    private String newJsonConfig;

    /**
     * 状态
     */
    private Integer status;

    /**
     * 审核状态
     */
    private Integer auditStatus;

    /**
     * 当前配置是否生效
     */
    private Integer currentConfigEffectStatus;
}
