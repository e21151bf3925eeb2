/*
 * A user's saved delivery-condition template: a name and templateContent holding
 * TaskTemplateJsonVO as JSON text.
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
 * 用户的任务投放条件模板
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class TaskTemplate extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 模板名称 */
    private String templateName;

    /** 模板内容（TaskTemplateJsonVO 的 json） */
    private String templateContent;

    /**
     * Only creation is recorded; the class has no modify fields.
     */
    private String createUser;

    private Date createTime;
}
