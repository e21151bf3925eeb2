/*
 * Carries the settings for one ad position's scene: base fields, then lists of activities, trial
 * tickets and entrance creatives, each element also keyed by positionId. Lombok @Data generates
 * accessors, equals, hashCode and toString. The javax.validation annotations take effect only when
 * a Bean Validation validator checks the object.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeDTO;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SceneSettingDTO implements Serializable {

	/**
	 * Kept fixed so that Java serialization stays compatible while the class's fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	//场景类型
	public static final int TYPE_LAUNCH = 1;	//开机
 	/**
 	 * These are the values for sceneType, which is checked only for null, not for being one of
 	 * these.
 	 */
 	public static final int TYPE_TEST = 2;	//试玩
 	
 	//基本信息
 	@NotBlank(message="广告位positionId不能为空")
	private String positionId;
	@NotNull(message="场景类型不能为空")
	private Integer sceneType;
	private String activityId;
	private String activityUrl;
	private String inspireVideoPositionId;
	private String h5Url;
	private Integer creativeSource;
	private String creativeTitle;
	private String creativeContent;
	private Integer screenType;
	private String screenValue;
	
	/** 场景活动列表 */
	private List<SceneActivity> sceneActivities;
	/** 场景试玩列表 */
	private List<SceneTicket> sceneTickets;
	/** 入口素材列表 */
	private List<MediaEntranceCreative> mediaEntranceCreatives;
	
	@Data
	public static class SceneActivity implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
	    private Long id;
	    private String positionId;
	    @NotBlank(message="活动id不能为空")
	    private String activityId;
	    @NotBlank(message="活动url不能为空")
	    private String activityUrl;
	    private String diyArgs;
	    @NotNull(message="活动应用类型不能为空")
	    private Integer type;
	    @NotNull(message="有效期开始不能为空")
	    @JsonFormat(pattern="yyyy-MM-dd")
	    private String startDate;
	    @NotNull(message="有效期结束不能为空")
	    @JsonFormat(pattern="yyyy-MM-dd")
	    private String endDate;
	    private Integer rateOfFlow;
	    private String positionConfig;
	    private Integer isShowTitleBar;
	    @NotNull(message="活动开关不能为空")
	    private Integer opened;
	    private ActivityNoticeFacadeDTO activityNotice;	// 活动和消息对象
	    
	}
	
	@Data
	public static class SceneTicket implements Serializable {

		private static final long serialVersionUID = 1L;

	    private Long id;
	    private String positionId;
	    @NotNull(message="广告名称不能为空")
	    private String ticketName;
	    @NotNull(message="URL不能为空")
	    private String h5Url;
	    private String diyArgs;
	    /**
	     * Only null is rejected. The range of this share is not constrained here.
	     */
	    @NotNull(message="流量分配占比不能为空")
	    private Integer rateOfFlow;
	    @NotNull(message="活动开关不能为空")
	    private Integer opened;
	    
	}
	
	@Data
	public static class MediaEntranceCreative implements Serializable {
		
		private static final long serialVersionUID = 1L;

	    private Long id;
	    private String positionId;
	    private Integer positionType;
	    private String positionTypeDesc;
	    @NotBlank(message="素材名称不能为空")
	    private String creativeName;
	    private String creativeIcon;
	    private String creativeTitle;
	    private String creativeContent;
	    private String creativePicture;
	    private String creativeCover;
	    private String creativeVideo;
	    /**
	     * Each of the three element types requires opened, while the top-level settings have no
	     * such switch.
	     */
	    @NotNull(message="开关状态不能为空")
	    private Integer opened;
	    
	}
    
}
