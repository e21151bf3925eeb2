/*
 * Stand-in for the adsmedia service's app entrance of an interactive position (no member is read by the program).
 */
package com.zennerix.adsmedia.facade.model.appentrance;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppEntranceUrlVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 互动广告位ID */
    private String positionId;
}
