/*
 * Holds the criteria or values for a creative pushed to an ad position, such as audit states,
 * creative, DSP, app and push time range. Lombok supplies every accessor, so callers fill it field
 * by field; disk audit states can also be gathered into a list through addDiskAuditStatus.
 */
package com.zennerix.mccms.common.model.dsp;

import com.zennerix.mccms.common.model.base.BaseDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from the fields declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionDspCreativeDTO extends BaseDTO {
    /**
     * 磁盘审核状态
     */
    private Integer diskAuditStatus;

    /**
     * 磁盘审核状态列表
     */
    private List<Integer> diskAuditStatusList;

    /**
     * 运营审核状态
     */
    private Integer opAuditStatus;

    /**
     * 创意类型
     */
    private Integer creativeType;

    /**
     * 广告位的名称
     */
    private String positionName;

    /**
     * 广告位场景
     */
    private Integer positionScene;

    /**
     * 创意id
     */
    private Long creativeId;

    /**
     * dsp厂商的id
     */
    private Integer dspId;

    /**
     * 推送开始时间
     */
    private Date pushTimeStart;

    /**
     * 推送结束时间
     */
    private Date pushTimeEnd;

    /**
     * 应用id
     */
    private Long appId;

    /**
     * mj编号
     */
    private Long mjCode;

    /**
     * Appends each given status to diskAuditStatusList in order, creating the list on first use. A
     * null array is ignored, null elements are added as they are, and duplicates are kept: calling
     * (1, 1) and then (2) yields [1, 1, 2].
     */
    public void addDiskAuditStatus(Integer... diskAuditStatus) {
        if (null == diskAuditStatus) {
            return;
        }
        if (null == diskAuditStatusList) {
            diskAuditStatusList = new ArrayList<>();
        }

        for (Integer auditStatus : diskAuditStatus) {
            diskAuditStatusList.add(auditStatus);
        }
    }
}
