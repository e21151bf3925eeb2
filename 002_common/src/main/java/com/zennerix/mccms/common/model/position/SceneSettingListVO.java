/*
 * Row data for one app and ad position in the DSP front traffic mapping list, carrying app,
 * position, media and traffic-type fields, plus a custom position type name derived from the
 * position scene code.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.BaseEntity;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

//DSP前置流量后台对应关系
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneSettingListVO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    //appId
    private String appId;

    //app名称
    private String appName;
    //广告位代码
    private String positionId;
    //广告位名称
    private String positionName;
    //广告位类型
    private Integer positionType;
    //广告位尺寸
    private String positionSize;
    //广告位场景
    private Integer positionScene;

    //流量类型1,native2,视频
    private Integer platformType;

    //媒介简码
    private String mjCode;
    //媒介名称
    private String mjName;

    private Integer sceneType;

    /**
     * Lombok does not generate this getter; it maps positionScene through
     * PositionSceneTypeEnum.get to that enum's custom position type and returns the type's name.
     */
    public String getCustomPositionType() {
        if (this.positionScene != null) {
            PositionSceneTypeEnum positionSceneTypeEnum = PositionSceneTypeEnum.get(this.positionScene);
            if (positionSceneTypeEnum != null) {
                return positionSceneTypeEnum.getCustomPositionTypeEnum().getName();
            }
        }
        // Returns an empty string, not null, when positionScene is unset or
        // PositionSceneTypeEnum.get finds no match.
        return "";
    }
}
