/*
 * Caches, by position id, whether a media position has DSP channels configured and whether it is
 * closed. Lombok generates equals, hashCode and toString over all three fields.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * @type：PositionAssemblyCacheVO
 * @description：媒体广告位与DSP渠道配置缓存信息
 */
@EqualsAndHashCode
@ToString
public class PositionAssemblyCacheVO implements Serializable{
	private static final long serialVersionUID = 1L;
	//媒体广告位id
	private String positionId;
	//是否配置DSP渠道：1已配置  0 否
	private Integer configFlag;
	//是否关闭  
	private Integer closedFlag;
	
	public String getPositionId() {
		return positionId;
	}
	public Integer getConfigFlag() {
		return configFlag;
	}
	/**
	 * Returns null until setClosedFlag is called, so unboxing the result to int in that state
	 * throws NullPointerException.
	 */
	public Integer getClosedFlag() {
		return closedFlag;
	}
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}
	public void setConfigFlag(Integer configFlag) {
		this.configFlag = configFlag;
	}
	public void setClosedFlag(Integer closedFlag) {
		this.closedFlag = closedFlag;
	}
}
