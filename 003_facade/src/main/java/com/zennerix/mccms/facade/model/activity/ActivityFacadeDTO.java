/*
 * Carries an activity id together with an old and a new URL, all three required under Bean
 * Validation.
 */
package com.zennerix.mccms.facade.model.activity;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class ActivityFacadeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "ID不能为空！")
    private Integer activityId;

    @NotBlank(message = "旧链接不能为空")
    private String oldActivityUrl;

    @NotBlank(message = "新链接不能为空")
    private String newActivityUrl;

}
