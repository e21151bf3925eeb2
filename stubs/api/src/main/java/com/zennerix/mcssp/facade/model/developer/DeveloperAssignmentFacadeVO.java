/*
 * Stand-in for the SSP (mcssp) facade's row of the developer audit-status (assignment) page.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class DeveloperAssignmentFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long developerId;
    private String developerName;
    private String code;
    private String mjCode;
    private String mjName;
    private String bdCode;
    private String bdName;
    private Integer areaType;
    private Integer floorPricePermission;
    /** 身份审核状态 */
    private Integer auditStatus;
    /** 财务信息审核状态 */
    private Integer financeStatus;
    /** 应用审核状态: 0 有待审核的应用, 1 没有 */
    private Integer appStatus;
    /** 广告位审核状态: 0 有待审核的广告位, 1 没有 */
    private Integer positionStatus;
    private Date createTime;
}
