/*
 * Request to switch a position's closed state: once validated, it needs a non-blank positionId and
 * a non-null closedFlag, so Boolean.FALSE passes and only a missing flag fails.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description 广告位状态开关
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PositionStatusSwitchDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotBlank(message = "广告位positionId不能为空")
    private String positionId;
    @NotNull(message = "开关状态不能为空")
    private Boolean closedFlag;
}
