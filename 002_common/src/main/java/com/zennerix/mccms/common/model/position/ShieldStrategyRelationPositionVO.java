/*
 * One position linked to a shield strategy, shown with its name, app and developer, and with who
 * created the link and when.
 */
package com.zennerix.mccms.common.model.position;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @Description 屏蔽策略关联的广告位(入口)
 */
@Data
public class ShieldStrategyRelationPositionVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 关联ID */
    private Long id;
    private String positionId;
    private String positionName;
    private String appName;
    private String developerName;
    private String createUser;
    private Date createTime;
}
