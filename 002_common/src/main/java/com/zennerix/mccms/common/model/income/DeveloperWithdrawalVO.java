/*
 * Holds one developer's monthly withdrawal record. Lombok generates the accessors, and the easypoi
 * @Excel annotations choose which fields become spreadsheet columns and their Chinese headers.
 * Fields without @Excel, such as ids, codes and audit data, are not exported. The numeric status
 * code drives the exported status text through getStatusInfo.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Data
public class DeveloperWithdrawalVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long developerId;

    @Excel(name = "开发者名称")
    private String developerName;

    @Excel(name = "公司名称")
    private String companyName;

    @Excel(name = "月份")
    private String month;

    /**
     * type 10 makes easypoi write these amounts as numeric cells rather than text.
     */
    @Excel(name = "预估上游消耗", type = 10)
    private BigDecimal totalConsume;

    @Excel(name = "开发者预估收益", type = 10)
    private BigDecimal developerIncome;

    @Excel(name = "可提现金额", type = 10)
    private BigDecimal cashMoney;

    @Excel(name = "证件信息")
    private String licenseNo;

    @Excel(name = "营业执照")
    private String licensePicUrl;

    @Excel(name = "开户许可证")
    private String openingPermitPicUrl;

    @Excel(name = "开户银行信息")
    private String bankInfo;

    @Excel(name = "提现信息")
    private String withdrawalInfo;

    /**
     * The format pattern sets how the timestamp is rendered in its spreadsheet cell.
     */
    @Excel(name = "提现时间", format = "yyyy-MM-dd HH:mm:ss")
    private Date withdrawalTime;

    @Excel(name = "公司信息")
    private String companyInfo;

    /**
     * 提现状态 1 待开发者确认账单 2 开发者已确认账单 3 申请提现中 4 提现拒绝 5 已经提现
     */
    private Integer status;

    @Excel(name = "提现状态")
    private String statusInfo;

    private Integer areaType;

    private String invoiceImg;

    private String createUser;

    private Date createTime;

    private String modifyUser;

    private Date modifyTime;

    private String mjCode;
    @Excel(name = "商业化运营")
    private String mjName;

    private String bdCode;
    @Excel(name = "BD")
    private String bdName;

    /**
     * 1 待开发者确认账单
     * 2 开发者已确认账单
     * 3 申请提现中
     * 4 提现拒绝
     * 5 已经提现
     */
    public String getStatusInfo() {
        // A null status yields an empty cell instead of falling back to the stored statusInfo.
        if(status == null){
            return "";
        }
        if(status == 1){
            return "待开发者确认账单";
        }else if(status == 2){
            return "开发者已确认账单";
        }else if(status == 3){
            return "申请提现中";
        }else if(status == 4){
            return "提现拒绝";
        }else if(status == 5){
            return "已经提现";
        }
        // Codes outside 1 to 5 return whatever statusInfo was set, so status 6 gives the stored
        // text, which may be null.
        return  statusInfo;
    }

}
