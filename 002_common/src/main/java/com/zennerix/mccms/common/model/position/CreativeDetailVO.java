/*
 * Material library detail: the scene DSP entrance creative entity plus its tag list, with chained
 * setters.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

//素材库详情
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CreativeDetailVO extends SceneDspEntranceCreative {

    private static final long serialVersionUID = 1L;

    /** 标签（父标签名-标签名） */
    private List<TagInfo> tagInfoList;

    /**
     * One entry in tagInfoList, pairing a tag code with its display name.
     */
    @Data
    public static class TagInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String tagCode;

        private String tagName;
    }
}
