/*
 * Extends the scene activity entity with an activity name and traffic metrics (home page PV and
 * UV, exposure PV, participation and play rates); Lombok setters return this for chaining.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.SceneActivity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Equals and hashCode also compare the inherited entity fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneActivityVO extends SceneActivity{
    private static final long serialVersionUID = 1L;
    // 活动名称
    private String activityName;
    // 首页PV
    private Integer indexPv;
    // 首页UV
    private Integer indexUv;
    // 曝光PV
    private Integer exposurePv;
    // 激励参与率
    private Double joinRate;
    // UV播放率
    private Double uvPlay;
}
