/*
 * Query criteria for creative pushes to DSP ad positions, extending BaseEntity; Lombok generates
 * accessors, and audit statuses can be given singly or gathered into a list through the varargs
 * helper.
 */
package com.zennerix.mccms.common.model.dsp;

import com.zennerix.mccms.common.model.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 广告版位dsp的创意推送查询类
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class PositionDspCreativeQueryDTO extends BaseEntity implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 送审状态
	 */
	private Integer diskAuditStatus;

	/**
	 * 多个送审状态
	 */
	private List<Integer> diskAuditStatusList;

	/**
	 * 处理状态
	 */
	private Integer opAuditStatus;

	/**
	 * 创意类型
	 */
	private Integer creativeType;

	/**
	 * 广告位名称
	 */
	private String positionName;

	/**
	 * 广告位dsp 使用场景
	 */
	private Integer positionScene;

	/**
	 * 创意id
	 */
	private Long creativeId;

	/**
	 * 所属dsp id
	 */
	private Integer dspId;

	/**
	 * 最早推送时间
	 */
	private Date pushTimeStart;
	/**
	 * 最晚推送时间
	 */
	private Date pushTimeEnd;

	private Long appId;

	private Long mjCode;

	/**
	 * Appends each given status to diskAuditStatusList in order; repeated calls accumulate, and
	 * duplicates or null elements are kept as passed.
	 */
	public void addDiskAuditStatus(Integer ... diskAuditStatus){
		// Only an explicitly null array, such as (Integer[]) null, returns early; a call with no
		// arguments still creates an empty list.
		if (null == diskAuditStatus){
			return;
		}
		if (null == this.diskAuditStatusList){
			this.diskAuditStatusList = new ArrayList<>();
		}
		for (Integer auditStatus : diskAuditStatus) {
			this.diskAuditStatusList.add(auditStatus);
		}
	}
}
