/*
 * Ad entry ticket on a position: name, H5 link, custom parameters, a traffic share, an on/off
 * switch and the interactive position parsed from the link (media and position joined as one
 * string).
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 场景广告入口信息(位置-穿山甲任务-广告入口)
 * </p>
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class SceneTicket extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /** 广告位ID */
    private String positionId;

    /** 广告名称 */
    private String ticketName;

    /** 广告链接 */
    private String h5Url;

    /** 自定义参数 */
    private String diyArgs;

    /** 流量分配占比 */
    private Integer rateOfFlow;

    /** 开关 */
    private Integer opened;

    /** 互动广告位（所属媒体-所属广告位，取自链接） */
    private String interactPositionId;

    /**
     * Creator and modifier fields are set by the writer.
     */
    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;
}
