/*
 * Two-level data dictionary under a type code. Group rows have isDictGroup 1 and parentDictValue
 * "0". Item rows put their group's dictValue in parentDictValue, so a group with dictValue "x"
 * owns every item whose parentDictValue is "x".
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * <p>
 * 数据字典
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class SysDict extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 分类code */
    private String typeCode;

    /** 父类字典值，分类为 0 */
    private String parentDictValue;

    /** 名称 */
    private String dictName;

    /** 字典值 */
    private String dictValue;

    /** 是否字典分类 1是 0否 */
    private Integer isDictGroup;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
