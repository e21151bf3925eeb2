/*
 * Records one change to a game template config: the template row id, the config text submitted,
 * its audit status, the time it took effect, and who created the entry and when.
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
 * 应用游戏模板配置修改日志
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class AppGameTemplateLog extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 应用游戏模板ID
     */
    private Long appGameTemplateId;

    /**
     * 修改的配置
     */
    private String jsonConfig;

    /**
     * 审核状态
     */
    private Integer auditStatus;

    /**
     * 生效时间
     */
    private Date effectDate;

    /**
     * The field name maps to its column by name, so it must keep matching the table exactly as
     * written.
     */
    private String createUserr;

    /**
     * Creation time only; log rows carry no modify fields.
     */
    private Date createTime;
}
