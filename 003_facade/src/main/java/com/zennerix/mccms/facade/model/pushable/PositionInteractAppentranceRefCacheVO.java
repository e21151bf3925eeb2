/*
 * Serializable value object that ties one position ID to two interactive app-entrance position IDs
 * and an entrance URL, with Lombok generating accessors, equals, hashCode and toString.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
* <p>描述：位置和互动入口关联关系 缓存信息</p>
**/
@Data
@ToString
public class PositionInteractAppentranceRefCacheVO implements Serializable {

	/**
	 * Changing this fixed version makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 位置ID */
    private String positionId;
    /** 互动APP入口 广告位ID */
    private String appEntranceInteractPositionId;
    /** 互动APP入口 URL */
    private String appEntranceInteractUrl;
    /** 互动APP信息流视频 广告位ID */
    private String appEntranceInspreVideoPositionId;
}
