/*
 * Carries one position's ID with its list of SDK round settings; validation rejects a null, empty
 * or whitespace-only positionId, while sdkRoundsList and its elements go unchecked and may be
 * null.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description 广告轮次配置(封装DTO)
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PositionSdkRoundsAllConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotBlank(message = "广告位ID不能为空！")
    private String positionId;

    /**广告轮次集合*/
    private List<PositionSdkRoundsDTO> sdkRoundsList;

}
