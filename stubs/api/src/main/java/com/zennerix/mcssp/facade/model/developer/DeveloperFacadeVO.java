/*
 * Stand-in for the SSP (mcssp) facade's developer.
 */
package com.zennerix.mcssp.facade.model.developer;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class DeveloperFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String developerName;
    /** 开发者类型 */
    private Integer developerType;
    private String companyName;
    private String mjCode;
    private String mjName;
    private String bdCode;
    private String bdName;
    /** 预付类型 */
    private Integer advanceType;
    private String tags;
    /** 区域 */
    private Integer areaType;
    /** 开发者邀请码 */
    private String code;
    /** 身份审核状态 0待审核 1通过 2拒绝 */
    private Integer auditStatus;
    /** 财务信息审核状态 0待审核 1通过 2拒绝 */
    private Integer financeStatus;
    private String refuseReason;
    private String reviewRefuseIds;
    /** 底价权限 */
    private Integer floorPricePermission;
    private String lastLoginIp;
    private Date createTime;
    private String modifyUser;
    private Date modifyTime;
}
