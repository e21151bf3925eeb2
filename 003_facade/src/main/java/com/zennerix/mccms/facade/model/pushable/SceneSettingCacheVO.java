/*
 * Serializable cache record for one scene: base settings for a position plus three lists of detail
 * records for activities, lottery tickets and media entrance creatives. Lombok @Data generates
 * accessors, equals, hashCode and toString for the outer class and each nested class. Only the
 * creative class adds logic: getters that split comma-joined string fields into lists, and an open
 * check that counts an unset flag as open.
 */
package com.zennerix.mccms.facade.model.pushable;

import com.zennerix.mccms.facade.constant.Constants;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import org.apache.commons.lang.StringUtils;

/**
 * 场景的缓存数据
 */
@Data
public class SceneSettingCacheVO implements Serializable {

    /**
     * Kept fixed; changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    // 基础的配置
    private String positionId;
    private Integer sceneType;
    private String activityId;
    private String activityUrl;
    private String inspireVideoPositionId;
    private String h5Url;
    private Integer creativeSource;
    private String creativeTitle;
    private String creativeContent;
    private Integer screenType;
    private String screenValue;

    // 活动场景设置
    private List<SceneActivity> sceneActivities;

    // 抽奖券场景设置
    private List<SceneTicket> sceneTickets;

    // 流量入口场景设置
    private List<MediaEntranceCreative> mediaEntranceCreatives;

    @Data
    public static class SceneActivity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String positionId;
        private String activityId;
        private String activityUrl;
        private Integer type;// 活动生效类型
        private Date startDate;
        private Date endDate;
        private Integer rateOfFlow;
        private String positionConfig;
        private Integer isShowTitleBar;
        private Integer opened;

    }

    @Data
    public static class SceneTicket implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private String positionId;
        private String ticketName;
        private String h5Url;
        private String diyArgs;
        private Integer rateOfFlow;
        private Integer opened;

    }

    /**
     * One creative per record; several of its string fields pack multiple values joined by commas,
     * which the list getters below unpack.
     */
    @Data
    public static class MediaEntranceCreative implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Codes for positionType; the field is an Integer, so comparing against these short
         * constants needs unboxing, and equals against a boxed Short is always false.
         */
        public static final short POSITION_TYPE_NATIVE = 1;
        public static final short POSITION_TYPE_PICTURE = 2;
        public static final short POSITION_TYPE_TEXT = 3;
        public static final short POSITION_TYPE_VIDEO = 4;

        private Long creativeId;
        private String positionId;
        private Integer positionType;
        private String positionTypeDesc;
        private String creativeName;
        private String creativeIcon;
        private String creativeTitle;
        private String creativeContent;
        private String creativePicture;
        private String creativeCover;
        private String creativeVideo;
        private Integer opened;
        private Integer creativeSource;
        private String tags;
        private Integer width;
        private Integer height;
        private Integer animationStyle;// 动画样式
        private String animationPicture;// 动画图片

        /**
         * A blank value (null, empty or whitespace only) yields null rather than an empty list, so
         * callers must null-check; otherwise empty tokens are kept, so "a,,b" gives [a, "", b] and
         * "a," gives [a, ""].
         */
        public List<String> getCreativeContentList() {
            if (StringUtils.isBlank(getCreativeContent())) {
                return null;
            }
            return Lists.newArrayList(StringUtils.splitPreserveAllTokens(this.getCreativeContent(), ","));
        }

        /**
         * Same split rule as the content list, applied to the picture field.
         */
        public List<String> getCreativePictures() {
            if (StringUtils.isBlank(getCreativePicture())) {
                return null;
            }
            return Lists.newArrayList(StringUtils.splitPreserveAllTokens(this.getCreativePicture(), ","));
        }

        /**
         * Same split rule, applied to the cover field.
         */
        public List<String> getCreativeCoverList() {
            if (StringUtils.isBlank(getCreativeCover())) {
                return null;
            }
            return Lists.newArrayList(StringUtils.splitPreserveAllTokens(this.getCreativeCover(), ","));
        }

        /**
         * Same split rule, applied to the video field.
         */
        public List<String> getCreativeVideoList() {
            if (StringUtils.isBlank(getCreativeVideo())) {
                return null;
            }
            return Lists.newArrayList(StringUtils.splitPreserveAllTokens(this.getCreativeVideo(), ","));
        }

        /**
         * 是否开放
         */
        public boolean isOpen() {
            // An unset flag counts as open, so records saved without the field are treated as
            // enabled.
            if (null == opened) {
                return true;
            }
            // Only the OPENED code counts as open; any other non-null value is closed.
            if (Constants.Opened.OPENED.getType() == opened.intValue()) {
                return true;
            }
            return false;
        }

    }
}
