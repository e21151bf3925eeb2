/*
 * Extends PositionFacadeVO with one extra field, backupChannelStatus, for the position list;
 * Lombok's equals and hashCode include the superclass, but its toString prints only
 * backupChannelStatus.
 */
package com.zennerix.mccms.common.model.position;

import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description 广告位列表扩展类(仅仅用于广告列表显示项使用)
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString
public class PositionListVO extends PositionFacadeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer backupChannelStatus;
}
