/*
 * Query for the platform traffic switch page. pageForFlow copies its inherited developer and
 * position filters into the facade query by name.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.developer.DeveloperAndPositionDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description 广告位流量(平台流量开关)分页查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PositionFlowDTO extends DeveloperAndPositionDTO {

    private static final long serialVersionUID = 1L;
}
