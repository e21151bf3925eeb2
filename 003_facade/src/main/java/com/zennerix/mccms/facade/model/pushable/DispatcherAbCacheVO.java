/*
 * Caches the list of DSP dispatch configurations for one media position id. Lombok builds equals,
 * hashCode and toString from the id and the list together.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * @package：com.zennerix.mccms.facade.model.pushable
 * @type：DispatcherAbCacheVO
 * @description:  媒体广告位DSP渠道分流配置缓存实体
 *
 */
@EqualsAndHashCode
@ToString
public class DispatcherAbCacheVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String positionId;
	//分流配置缓存信息
	private List<DispatcherConfigCacheVO> dispatcherConfigCaches;
	
	public String getPositionId() {
		return positionId;
	}
	/**
	 * Returns the stored list reference directly. For Java serialization to succeed, the list and
	 * every DispatcherConfigCacheVO in it must also be serializable.
	 */
	public List<DispatcherConfigCacheVO> getDispatcherConfigCaches() {
		return dispatcherConfigCaches;
	}
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}
	public void setDispatcherConfigCaches(List<DispatcherConfigCacheVO> dispatcherConfigCaches) {
		this.dispatcherConfigCaches = dispatcherConfigCaches;
	}
}
