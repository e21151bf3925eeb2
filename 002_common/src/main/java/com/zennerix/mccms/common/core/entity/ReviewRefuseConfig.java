/*
 * A reusable refusal reason for reviews: sector is 1 for apps and 2 for positions, with the
 * reason, the advice given after refusal and the text shown to the media side. deleted is 0 for
 * valid and 1 for removed, so entries are retired by flag.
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
 * 审核驳回配置
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class ReviewRefuseConfig extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 1app 2pos */
    private Byte sector;

    /** 拒绝原因 */
    private String refuseReason;

    /** 拒绝后的审核建议 */
    private String advise;

    /** 媒体方返回结果 */
    private String showReason;

    /** 0 有效 1 删除 */
    private Integer deleted;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
