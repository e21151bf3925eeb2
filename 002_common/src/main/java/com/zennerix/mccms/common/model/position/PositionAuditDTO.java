/*
 * Holds an audit request for positions: the ids, a state, a refuse reason and reviewRefuseIds.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @Description: 广告位审核DTO
 */
@Data
public class PositionAuditDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Bean Validation rejects a null or empty list; duplicate ids are not removed here.
     */
    @NotEmpty(message = "审核ID不能为空")
    private List<Long> ids;

    private String refuseReason;

    private String reviewRefuseIds;

    @NotNull(message = "审核状态不能为空！")
    private Integer state;
}
