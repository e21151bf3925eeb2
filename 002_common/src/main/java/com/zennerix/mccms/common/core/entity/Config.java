/*
 * One key-value setting of the global configuration, with a remark and the last modifier and
 * modification time. No creation fields are kept.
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
 * 全局配置
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class Config extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * Nothing in this class makes configKey unique; that depends on the table.
     */
    private String configKey;

    private String configValue;

    private String remark;

    private String modifyUser;

    private Date modifyTime;
}
