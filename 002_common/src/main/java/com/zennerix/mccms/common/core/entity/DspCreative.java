/*
 * Maps one creative held on the DSP side, with its audit result, content links and timestamps,
 * onto a database row through MyBatis-Plus. Lombok generates the accessors, and the string
 * constants at the end give the table's column names for building queries by column name.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.Date;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper=true)
public class DspCreative extends BaseEntity{

    private static final long serialVersionUID = 1L;

    /**
     * 自动递增id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    
    /**
     * dsp的id
     */
    private Long dspId;
	
	/**
	 * dsp侧的创意id
	 */
	private String dspCrtid;
	
	/**
	 * dsp侧的订单id(dsp广告建id)
	 */
	private String dspAdvtid;
	
	/**
	 * 审核状态
	 */
	private Integer auditStatus;
	
	/**
	 * 审核失败原因
	 */
	private String failReason;
	
	/**
	 * 创意类型
	 */
	private Integer type;
	
	private String appId;
	
	/**
	 * 跳转url
	 */
	private String jumpUrl;
	
	/**
	 * 深度链接地址
	 */
	private String deepLinkUrl;
	
	/**
	 * dsp侧的创意标题
	 */
	private String creativeTitle;
	
	/**
	 * dsp侧的创意内容
	 */
	private String creativeContent;
	
	/**
	 * dsp侧的行动点内容
	 */
	private String creativeActionText;
	
	/**
	 * dsp侧的创意图片
	 */
	private String creativePicture;
	
	/**
	 * 创意视频
	 */
	private String creativeVideo;
	
    /**
     * 推送时间
     */
    private Date pushTime;
	
    /**
     * 审核时间
     */
    private Date auditTime;
	
	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 创建时间
	 */
	private Date createTime;
	
	/**
	 * 最后更新时间
	 */
	private Date modifyTime;
	
	/**
	 * Column names written as strings, for query or update wrappers. Where a matching field
	 * exists, the constant is the snake_case form of its name, for example dspCrtid becomes
	 * dsp_crtid.
	 */
	public static final String ID = "id";

    public static final String DSP_ID = "dsp_id";

    public static final String DSP_CRTID = "dsp_crtid";

    /**
     * The DSP's order id is held as a String, so queries on this column compare text, not numbers.
     */
    public static final String DSP_ADVTID = "dsp_advtid";

    public static final String AUDIT_STATUS = "audit_status";

    public static final String TYPE = "type";

    public static final String JUMP_URL = "jump_url";

    public static final String CREATIVE_ICON = "creative_icon";

    public static final String CREATIVE_TITLE = "creative_title";

    public static final String CREATIVE_CONTENT = "creative_content";
    
    public static final String CREATIVE_PICTURE = "creative_picture";

    public static final String CREATIVE_COVER = "creative_cover";

    public static final String CREATIVE_VIDEO = "creative_video";

    public static final String PUSH_TIME = "push_time";
    
    public static final String AUDIT_TIME = "audit_time";
    
    public static final String REMARK = "remark";

    /**
     * These hold the createTime and modifyTime Date fields, which record when the row was created
     * and when it was last changed.
     */
    public static final String CREATE_TIME = "create_time";

    public static final String MODIFY_TIME = "modify_time";	
}
