/*
 * A serializable value object for one dispatch configuration entry: an ad position, the
 * third-party channel it maps to with that channel's position and app IDs, a traffic weight, a
 * base price and an on/off flag. Its accessors only read and write fields. equals, hashCode and
 * toString all cover the same eight fields in the same order, so any field added later must go
 * into all three.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Dispatcher缓存VO
 */
public class DispatcherCacheVO implements Serializable {
	/**
	 * The fixed version ID lets a stream written by an older build of this class still
	 * deserialize, with any field it lacks left at its default.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 配置主键ID */
	private Long id;
	/** 获流广告位ID */
	private String positionId;
    /** 第三方渠道主键 */ 
	private Long dspId;
    /** DSP平台接入广告位ID */
    private String dspPosid;
    /** DSP平台接入APPID */
    private String dspAppid;
    /** 流量控制Weight，可以转化为百分比 <Weight/SUM(weight)> */ 
    private int priority;
    /** 底价 */
    private java.math.BigDecimal dspBasePrice;
    /** 开关状态:0，关闭；1，打开 */ 
    private byte opened;
    
	public Long getId() {
		return id;
	}
	public String getPositionId() {
		return positionId;
	}
	public Long getDspId() {
		return dspId;
	}
	public String getDspPosid() {
		return dspPosid;
	}
	public String getDspAppid() {
		return dspAppid;
	}
	public int getPriority() {
		return priority;
	}
	public BigDecimal getDspBasePrice() {
		return dspBasePrice;
	}
	public byte getOpened() {
		return opened;
	}
	public void setId(final Long id) {
		this.id = id;
	}
	public void setPositionId(final String positionId) {
		this.positionId = positionId;
	}
	public void setDspId(final Long dspId) {
		this.dspId = dspId;
	}
	public void setDspPosid(final String dspPosid) {
		this.dspPosid = dspPosid;
	}
	public void setDspAppid(final String dspAppid) {
		this.dspAppid = dspAppid;
	}
	public void setPriority(final int priority) {
		this.priority = priority;
	}
	public void setDspBasePrice(final BigDecimal dspBasePrice) {
		this.dspBasePrice = dspBasePrice;
	}
	public void setOpened(final byte opened) {
		this.opened = opened;
	}
	@Override
	public boolean equals(final Object o) {
		// canEqual is checked against the other object, so a subclass that overrides it can refuse
		// to equal a plain instance, and the result stays symmetric.
		if (o == this) return true;
		if (!(o instanceof DispatcherCacheVO)) return false;
		final DispatcherCacheVO other = (DispatcherCacheVO)o;
		if (!other.canEqual((Object)this)) return false;
		final Object this$id = getId();
		final Object other$id = other.getId();
		// Two nulls count as equal here, and so does each reference field below, but null never
		// equals a non-null value.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$positionId = getPositionId();
		final Object other$positionId = other.getPositionId();
		if (this$positionId == null ? other$positionId != null : !this$positionId.equals(other$positionId)) return false;
		final Object this$dspId = getDspId();
		final Object other$dspId = other.getDspId();
		if (this$dspId == null ? other$dspId != null : !this$dspId.equals(other$dspId)) return false;
		final Object this$dspPosid = getDspPosid();
		final Object other$dspPosid = other.getDspPosid();
		if (this$dspPosid == null ? other$dspPosid != null : !this$dspPosid.equals(other$dspPosid)) return false;
		final Object this$dspAppid = getDspAppid();
		final Object other$dspAppid = other.getDspAppid();
		if (this$dspAppid == null ? other$dspAppid != null : !this$dspAppid.equals(other$dspAppid)) return false;
		if (this.getPriority() != other.getPriority()) return false;
		final Object this$dspBasePrice = getDspBasePrice();
		final Object other$dspBasePrice = other.getDspBasePrice();
		// BigDecimal.equals also compares scale, so a base price of 1.0 does not equal 1.00, and
		// the two will usually hash differently too.
		if (this$dspBasePrice == null ? other$dspBasePrice != null : !this$dspBasePrice.equals(other$dspBasePrice)) return false;
		if (this.getOpened() != other.getOpened()) return false;
		return true;
	}
	protected boolean canEqual(final Object other) {
		return other instanceof DispatcherCacheVO;
	}
	@Override
	public int hashCode() {
		// Each field folds in as result * 59 + fieldHash, and a null field counts as 43; for
		// example, a null id gives 1 * 59 + 43 = 102. Later steps overflow int and wrap silently,
		// which Java allows and which is harmless for hashing.
		final int PRIME = 59;
		int result = 1;
		final Object $id = getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $positionId = getPositionId();
		result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
		final Object $dspId = getDspId();
		result = result * PRIME + ($dspId == null ? 43 : $dspId.hashCode());
		final Object $dspPosid = getDspPosid();
		result = result * PRIME + ($dspPosid == null ? 43 : $dspPosid.hashCode());
		final Object $dspAppid = getDspAppid();
		result = result * PRIME + ($dspAppid == null ? 43 : $dspAppid.hashCode());
		result = result * PRIME + this.getPriority();
		final Object $dspBasePrice = getDspBasePrice();
		result = result * PRIME + ($dspBasePrice == null ? 43 : $dspBasePrice.hashCode());
		// The byte is widened with sign extension, so a negative flag value lowers the hash
		// instead of adding 128 or more.
		result = result * PRIME + this.getOpened();
		return result;
	}
	@Override
	public String toString() {
		// Null fields print as "null", and the base price prints through BigDecimal.toString,
		// which may use exponent notation.
		return "DispatcherCacheVO(id=" + getId() + ", positionId=" + getPositionId() + ", dspId=" + getDspId() + ", dspPosid=" + getDspPosid() + ", dspAppid=" + getDspAppid() + ", priority=" + getPriority() + ", dspBasePrice=" + getDspBasePrice() + ", opened=" + getOpened() + ")";
	}
}
