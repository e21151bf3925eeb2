/*
 * Search filters for the DSP front traffic mapping list: app and position keywords, media code,
 * position type and scene filters, traffic type, and the position IDs found from those filters.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.List;

// DSP前置流量后台对应关系查询条件
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneSettingQueryDTO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    // DSP映射编码
    public static final String DSP_CODE = "scene";

    // app名称 搜索
    private String appKeyword;

    // adx广告位编码 搜索
    private String positionKeyword;

    // 流量编码
    private String mjCode;

    // 广告位类型
    private Long positionType;

    // 广告位类型 保存时使用
    private Integer customPositionType;

    // 广告位场景
    private List<Integer> positionScenes;

    private Integer positionScene;

    // 流量类型 1 返回native流量 2 返回视频流量
    private Integer platformType;

    // dsp流量类型 映射查询使用
    private Integer sceneType;

    /**
     * Defaults to DSP_CODE, so a query that never sets dspCode uses the scene mapping code.
     */
    private String dspCode = DSP_CODE;

    // 按条件查到的广告位ID
    private List<String> positionIds;
}
