/*
 * Maps one row of scene settings for an ad position onto a MyBatis-Plus entity. A row holds the
 * scene type, activity and H5 links, a related video position id, and creative and screen options.
 * Lombok generates chaining accessors and equality that includes inherited fields. Four creative
 * and screen fields use the IGNORED update strategy, so an update by entity writes them even when
 * they are null. The other fields follow the global update strategy, which by default skips nulls.
 */
package com.zennerix.mccms.common.core.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * <p>
 * 场景化设置
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString
public class SceneSetting extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO lets the database generate this key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String positionId;

    private Integer sceneType;

    private String activityId;

    private String activityUrl;

    private String inspireVideoPositionId;

    private String h5Url;

    private Integer creativeSource;

    /**
     * Because of IGNORED, updating from an object whose creativeTitle is null sets the stored
     * title to NULL rather than keeping the old one.
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String creativeTitle;

    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String creativeContent;

    /**
     * The same rule applies here: leaving screenType null in an update entity clears the column.
     */
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Integer screenType;

    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private String screenValue;

    /**
     * These constants match the fields' snake_case column names for use in query and update
     * wrappers.
     */
    public static final String ID = "id";

    public static final String POSITION_ID = "position_id";

    public static final String SCENE_TYPE = "scene_type";

    public static final String ACTIVITY_ID = "activity_id";

    public static final String ACTIVITY_URL = "activity_url";

    public static final String INSPIRE_VIDEO_POSITION_ID = "inspire_video_position_id";

    public static final String H5_URL = "h5_url";

    public static final String CREATIVE_SOURCE = "creative_source";

    public static final String CREATIVE_TITLE = "creative_title";

    public static final String CREATIVE_CONTENT = "creative_content";

    public static final String SCREEN_TYPE = "screen_type";

    public static final String SCREEN_VALUE = "screen_value";

}
