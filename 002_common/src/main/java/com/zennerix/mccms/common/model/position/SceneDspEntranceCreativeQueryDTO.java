/*
 * Filter criteria for listing entrance creatives, extending BaseEntity, by IDs, name keyword,
 * tags, open flag, source, creation time span, size and creator.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneDspEntranceCreativeQueryDTO extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private List<Integer> ids;

    private String creativeNameKeyword;

    private List<String> tags;

    private Integer opened;

    private Integer creativeSource;

    /**
     * The time span bounds are plain strings here and are not parsed or checked against each
     * other.
     */
    private String startCreateTime;

    private String endCreateTime;

    private Integer width;

    private Integer height;

    private String createUser;
}
