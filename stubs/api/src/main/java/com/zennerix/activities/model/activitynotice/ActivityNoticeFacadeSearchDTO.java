/*
 * Stand-in for the activities service's activity notice search (by activity and position).
 */
package com.zennerix.activities.model.activitynotice;

import java.io.Serializable;

import lombok.Data;

@Data
public class ActivityNoticeFacadeSearchDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long activityId;

    private String positionId;
}
