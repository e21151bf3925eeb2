/*
 * Request to publish income arrivals for one date and one area type. Bean Validation rejects a
 * null, empty or whitespace-only datetime and a null areaType, but only where a validator is
 * applied to the object.
 */
package com.zennerix.mccms.common.model.income;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 发布到账请求信息
 */
@ToString
@EqualsAndHashCode
public class DeveloperIncomePublishDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 日期
     */
    @NotBlank(message = "日期不能为空！")
    @Getter
    private String datetime;

    /**
     * 区域类型
     */
    @NotNull(message = "区域类型不能为空！")
    @Getter
    private Integer areaType;


    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setAreaType(Integer areaType) {
        this.areaType = areaType;
    }
}
