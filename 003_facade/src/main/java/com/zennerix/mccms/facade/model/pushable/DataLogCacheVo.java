/*
 * Caches one data-log setting that links a DSP channel and its ad position to an SSP position id
 * and the data types to log. Setters store values as given and getters return them. Lombok builds
 * equals, hashCode and toString from all six instance fields.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * @package：com.zennerix.mccms.facade.model.pushable
 * @type：DataLogCacheVo
 * @description：广告位数据日志配置缓存
 */
@EqualsAndHashCode
@ToString
public class DataLogCacheVo implements Serializable{

	/**
	 * Java serialization compares this value when reading objects back. If fields change and this
	 * value stays at 1, stored payloads may no longer match the class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is a boxed Long, so an unset id stays null rather than 0.
	 */
	private Long dspId;
	//DSP渠道名称
	private String dspName;
	//DSP广告位id
	private String advertPointPositionId;
	//DSP广告位名称
	private String advertPointPositionName;
	//DSP渠道配置SSP广告位id
	private String sspPositionId;
	//0 曝光;1 点击
	private List<Integer> dataTypes;
	
	public Long getDspId() {
		return dspId;
	}
	public String getDspName() {
		return dspName;
	}
	public String getAdvertPointPositionId() {
		return advertPointPositionId;
	}

	public String getAdvertPointPositionName() {
		return advertPointPositionName;
	}

	public String getSspPositionId() {
		return sspPositionId;
	}
	/**
	 * Returns the stored list itself, not a copy. Changing its contents also changes this object's
	 * equals and hashCode results.
	 */
	public List<Integer> getDataTypes() {
		return dataTypes;
	}
	public void setDspId(Long dspId) {
		this.dspId = dspId;
	}
	public void setDspName(String dspName) {
		this.dspName = dspName;
	}
	public void setAdvertPointPositionId(String advertPointPositionId) {
		this.advertPointPositionId = advertPointPositionId;
	}

	public void setAdvertPointPositionName(String advertPointPositionName) {
		this.advertPointPositionName = advertPointPositionName;
	}

	public void setSspPositionId(String sspPositionId) {
		this.sspPositionId = sspPositionId;
	}
	public void setDataTypes(List<Integer> dataTypes) {
		this.dataTypes = dataTypes;
	}
}
