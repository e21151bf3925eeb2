/*
 * Stand-in for the activities service's activity notice (the message an activity shows on a position), as saved.
 */
package com.zennerix.activities.model.activitynotice;

import java.io.Serializable;

import lombok.Data;

@Data
public class ActivityNoticeFacadeDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long activityId;

    private String positionId;

    private String title;

    private String content;
}
