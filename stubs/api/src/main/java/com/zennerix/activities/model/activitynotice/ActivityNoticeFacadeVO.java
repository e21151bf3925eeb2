/*
 * Stand-in for the activities service's activity notice, as found.
 */
package com.zennerix.activities.model.activitynotice;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ActivityNoticeFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long activityId;

    private String positionId;

    private String title;

    private String content;

    private Date modifyTime;
}
