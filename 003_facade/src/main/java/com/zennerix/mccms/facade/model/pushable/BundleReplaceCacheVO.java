/*
 * Serializable cache record for one bundle replacement rule on a media position. It links a
 * bidding-side developer and a third-party DSP ad position to the effect-type bundle and the
 * bundle being replaced, with a remark and a deletion flag. Here dspId is a String, unlike the
 * Long dspId in AdvertPointCacheVo.
 */
package com.zennerix.mccms.facade.model.pushable;

import lombok.Data;

import java.io.Serializable;

@Data
public class BundleReplaceCacheVO implements Serializable {
    /**
     * A fixed version id keeps cached serialized objects readable while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 媒体位编号
     */
    private String positionId;
    /**
     * 媒体位名称
     */
    private String positionName;
    /**
     * 开发者Id（竞价端）
     */
    private String developerId;
    /**
     * 开发者名称（竞价端）
     */
    private String developerName;
    /**
     * 第三方DSP ID
     */
    private String dspId;
    /**
     * 第三方DSP名称
     */
    private String dspName;
    /**
     * 第三方广告位id
     */
    private String dspPosId;
    /**
     * 效果类型下Bundle
     */
    private String bundle;
    /**
     * 被替换的Bundle
     */
    private String replaceBundle;
    /**
     * 被替换的应用名称
     */
    private String replaceName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否删除 1=删除 0=未删除
     */
    private Integer deleted;

}
