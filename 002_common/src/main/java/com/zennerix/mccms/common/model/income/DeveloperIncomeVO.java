/*
 * Holds one developer's income figures for a single date as a serializable value object, with
 * accessors, equals, hashCode and toString generated by Lombok. Fields marked with @Excel become
 * columns in an easypoi spreadsheet export, with the date column ordered first. The id,
 * developerId, mjAlreadyPublish, status, remark, areaType and developerBillStatus fields carry no
 * @Excel and so are left out of that export. The date is stored as a String, and Jackson's
 * @JsonFormat declares a yyyy-MM-dd pattern for it.
 */
package com.zennerix.mccms.common.model.income;

import cn.afterturn.easypoi.excel.annotation.Excel;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.ToString;

import java.io.Serializable;
import java.math.BigDecimal;

@Data
@ToString
public class DeveloperIncomeVO implements Serializable {

    /**
     * A fixed serial version keeps serialized instances compatible as long as this value stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    private Long id;

    /**
     * 收益日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @Excel(name = "日期",orderNum = "0")
    private String datetime;

    /**
     * 开发者ID
     */
    private Long developerId;

    /**
     * 开发者名称
     */
    @Excel(name = "开发者名称")
    private String developerName;

    /**
     * 总发送量
     */
    @Excel(name = "总发送量")
    private Long totalSend;

    /**
     * 打开量
     */
    @Excel(name = "打开量")
    private Long totalOpen;

    /**
     * 总点击量
     */
    @Excel(name = "总点击量")
    private Long totalClick;

    /**
     * 首页uv
     */
    @Excel(name = "首页uv")
    private Long indexUv;

    /**
     * 总收入
     */
    @Excel(name = "总收入")
    private BigDecimal totalIncome;

    /**
     * 开发者点击收益
     */
    @Excel(name = "开发者点击收益")
    private BigDecimal developerPreIncome;

    /**
     * 开发者指派收益
     */
    @Excel(name = "开发者指派收益")
    private BigDecimal developerAssignIncome;

    /**
     * 开发者工单收益
     */
    @Excel(name = "开发者工单收益")
    private BigDecimal developerPublishIncome;

    /**
     * bxm点击收益
     */
    @Excel(name = "bxm点击收益")
    private BigDecimal bxmPreIncome;

    /**
     * mj已发布上线数量
     */
    private Integer mjAlreadyPublish;

    /**
     * 状态 1:已完成 0:未完成
     */
    private Integer status;

    /**
     * 备注
     */
    private String remark;

    /**
     * 推广区域1:a 0:b
     */
    private Integer areaType;

    /**
     *开发者账单审核状态,0不能编辑,1可编辑 默认0,新形成主单 1
     */
    private Integer developerBillStatus;
}
