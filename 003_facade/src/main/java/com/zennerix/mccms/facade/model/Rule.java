/*
 * Serializable cache holder for one targeting rule, linking a target type and target ID to a rule
 * type and its string value; Lombok supplies accessors and both constructors.
 */
package com.zennerix.mccms.facade.model;

import java.io.Serializable;
import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 定向规则缓存信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Rule implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigInteger id;

    /** 规则对象 */
    private Integer target;

    /**
     * Identifies the specific object of the kind given by target.
     */
    private BigInteger targetId;

    /** 规则类型 */
    private Integer ruleType;

    /** 规则值 */
    private String ruleValue;
}
