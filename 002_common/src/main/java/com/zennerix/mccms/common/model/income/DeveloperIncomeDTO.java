/*
 * Serializable object carrying a date string, developer id, status code and mj number, added to
 * whatever PageDTO supplies; all accessors come from Lombok.
 */
package com.zennerix.mccms.common.model.income;

import com.zennerix.mccms.common.model.PageDTO;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * With callSuper set to false, the equals and hashCode methods Lombok generates compare only the
 * four fields declared here and ignore PageDTO's state.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ToString
public class DeveloperIncomeDTO extends PageDTO implements Serializable {
    private static final long serialVersionUID = -8495050485906100143L;

    /**
     * 日期
     */
    private String datetime;

    /**
     * 开发者id
     */
    private String developerId;

    /**
     * 状态
     */
    private Integer status;
    
    /**
     * mj号
     */
    private String mj;
}
