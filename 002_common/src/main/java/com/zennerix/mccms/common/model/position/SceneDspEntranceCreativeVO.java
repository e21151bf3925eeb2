/*
 * Extends the scene DSP entrance creative entity with view and click page-view counts; both start
 * at 0L, so an unset count reads as zero rather than null.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

//场景DSP入口创意
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneDspEntranceCreativeVO extends SceneDspEntranceCreative {

    private static final long serialVersionUID = 1L;
    //展示PV
    private Long viewPv = 0L;

    //点击PV
    private Long clickPv = 0L;
}
