/*
 * Stand-in for the SSP (mcssp) facade's ad position.
 */
package com.zennerix.mcssp.facade.model.position;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PositionFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String positionId;
    private String positionName;
    /** 应用主键 */
    private Long appId;
    private String appName;
    private Long developerId;
    private String developerName;
    private String mjCode;
    /** 广告位形式 */
    private Integer positionType;
    /** 变现模式 */
    private Integer monetizedType;
    /** 对接方式 */
    private Integer dockingMethodType;
    /** 场景 PositionSceneTypeEnum */
    private Integer positionScene;
    /** 信息流模板 InformationFlowTemplateEnum */
    private Integer informationFlowTemplate;
    private Integer platformType;
    /** 宽*高 */
    private String positionSize;
    /** 合作类型 PositionCooperationTypeEnum */
    private Integer cooperationType;
    private BigDecimal divideInto;
    /** 出价方式(1：竞价 2：保价) */
    private Integer biddingType;
    private BigDecimal basePrice;
    /** 屏蔽策略id(逗号分割) */
    private String shieldStrategyIds;
    /** 是否开启bidding 0/1 */
    private Integer isEnableBidding;
    /** 并行SDK配置 0关闭 1开启 */
    private Integer parallelSdkConfig;
    /** 关闭标识 0开启 1关闭 */
    private Integer closedFlag;
    /** 审核状态 0待审核 1通过 2拒绝 */
    private Integer status;
    private String refuseReason;
    private String reviewRefuseIds;
    /** 已同步到互动开发者平台 0/1 */
    private Integer syncInteract;
    private Integer areaType;
    private Date createTime;
    private String modifyUser;
    private Date modifyTime;
}
