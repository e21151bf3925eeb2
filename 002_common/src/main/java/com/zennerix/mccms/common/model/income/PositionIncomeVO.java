/*
 * A view object for one row of ad-position income, holding both report columns and internal
 * settlement fields. Only fields annotated with @Excel become spreadsheet columns when exported
 * with EasyPoi, ordered by orderNum from 0 to 12. Lombok's @Data supplies accessors, but two
 * getters are written by hand to derive labels from positionScene. The of factory starts a view
 * from a PositionIncome entity.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mcssp.common.enums.position.PositionCooperationTypeEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import com.zennerix.mcssp.common.enums.position.PositionSdkConfigChannelEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class PositionIncomeVO {

    private static final long serialVersionUID = 1L;
    private Long id;


    @JsonFormat(pattern = "yyyy-MM-dd")
    @Excel(name = "日期", orderNum = "0")
    private String datetime;

    private String mj;

    @Excel(name = "开发者名称", orderNum = "1")
    private String developerName;

    @Excel(name = "应用名称", orderNum = "2")
    private String appName;
    @Excel(name = "广告位ID", orderNum = "3")
    private String positionId;
    @Excel(name = "广告位名称", orderNum = "4")
    private String positionName;
    private Integer isShowOutside;
    private Integer isShowOutsideChildIncome;
    private Long totalSend;

    @Excel(name = "总曝光量", orderNum = "7")
    private Long totalOpen;

    @Excel(name = "总点击量", orderNum = "8")
    private Long totalClick;

    /**
     * Exported columns follow orderNum, not field order: this column is 10, the publish income
     * below is 11 and the company income above is 12.
     */
    @Excel(name = "上游预估平台消耗",orderNum = "10")
    private BigDecimal totalIncome;

    @Excel(name = "公司预估收益",orderNum = "12")
    private BigDecimal bxmPreIncome;
    private BigDecimal positionPreIncome;
    private BigDecimal positionAssignIncome;

    @Excel(name = "开发者发布收益", orderNum = "11")
    private BigDecimal positionPublishIncome;
    //配置结算方式
    private String assignSettleConfig;
    private Integer status;
    private String remark;
    private Long modifyLogId;
    private String dsp;
    private Long dspId;
    //预估结算方式
    private Integer preSettleType = PositionCooperationTypeEnum.RTB.getType();
    //结算方式
    private Integer settleType;
    //结算配置
    private String settleConfig;
    private Long appId;
    private Integer dockingMethodType;
    private Integer dspType;
    private Integer positionScene;

    @Excel(name = "广告位类型", orderNum = "5")
    private String customPositionType;

    @Excel(name = "广告位场景", orderNum = "6")
    private String positionSceneName;

    /**
     * Defaults to the BXM channel code, so an unset channel still reads as BXM.
     */
    private String sdkChannelType = PositionSdkConfigChannelEnum.BXM.getCode();

    @Excel(name = "总活动UV", orderNum = "9")
    private Long indexUv;

    private Integer areaType;

    //对方预估结算类型对应的单价
    private BigDecimal positionAssignIncomeEcpm;

    //是否上游dsp数据报表同步
    private Integer upperDspSync = 0;


    //关联点位广告位原ID
    private String pointPositionId;

    private Integer pointSettleType;
    private String pointSettleConfig;
    private Integer syncStatus;

    private Long developerId;

   /**
    * The label comes from the scene enum that positionScene maps to, not from the stored field, so
    * calling the setter does not change what this returns. A null scene or an unknown scene code
    * gives an empty string.
    */
   public String getCustomPositionType(){
        if(this.positionScene != null){
            PositionSceneTypeEnum positionSceneTypeEnum = PositionSceneTypeEnum.get(this.positionScene);
            if(positionSceneTypeEnum != null){
                return positionSceneTypeEnum.getCustomPositionTypeEnum().getName();
            }else{
                return "";
            }
        }
        return "";
    }

    /**
     * Works like getCustomPositionType, returning the scene enum's description, or an empty string
     * for a null or unknown scene.
     */
    public String getPositionSceneName(){
        if(this.positionScene != null){
            PositionSceneTypeEnum positionSceneTypeEnum = PositionSceneTypeEnum.get(this.positionScene);
            if(positionSceneTypeEnum != null){
                return positionSceneTypeEnum.getDesc();
            }else{
                return "";
            }
        }
        return "";
    }

    /**
     * Only id and datetime are copied; every other field keeps its default (null, RTB, the BXM
     * code or 0), so callers must fill the rest. A null argument throws NullPointerException.
     */
    public static PositionIncomeVO of(PositionIncome positionIncome){
        PositionIncomeVO vo = new PositionIncomeVO();
        vo.setId(positionIncome.getId());
        vo.setDatetime(positionIncome.getDatetime());

        return vo;
    }

}
