/*
 * Maps one targeting rule row through MyBatis-Plus. A target kind and target ID, plus an optional
 * string supplement, select what the rule applies to. A rule type with a free-form string value
 * says what it restricts.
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
 * 定向规则（如广告位DSP配置的黑白名单、人群包、地域、频次、设备定向）
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class TblAdRules extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database's auto-increment on insert; null on an object that has not been
     * saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 规则对象类型 TblAdRulesTargetEnum */
    private Integer target;

    /** 规则对象ID（如广告位DSP配置ID） */
    private Long targetId;

    /** 规则对象补充ID（如广告位ID） */
    private String targetIdSupplement;

    /** 规则类型 TblAdRulesTypeEnum */
    private Integer ruleType;

    /** 规则值 */
    private String ruleValue;
}
