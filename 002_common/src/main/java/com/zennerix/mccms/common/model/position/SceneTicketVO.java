/*
 * Adds a home page view count to the scene ticket entity; indexPv has no default, so it stays null
 * until set.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mccms.common.core.entity.SceneTicket;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

//流量首页VO
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SceneTicketVO extends SceneTicket {

    private static final long serialVersionUID = 1L;

    //首页PV
    private Integer indexPv;
}
