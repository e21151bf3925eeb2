/*
 * Material library list row. It adds no fields to the scene DSP entrance creative entity, but the
 * entity's fields still count in equals.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

//素材库列表
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CreativeListVO extends SceneDspEntranceCreative {

    private static final long serialVersionUID = 1L;
}
