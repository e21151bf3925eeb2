/*
 * Caches how an ad position relates to its collection of child positions, along with the
 * position's scene, platform, row count and total. ChildPosition pairs each child id with its
 * order in the collection. Lombok builds equality for both classes from all instance fields. Two
 * collections are therefore equal only when their child lists hold equal children in the same
 * order.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * @package：com.zennerix.mccms.facade.model.pushable
 * @type：PositionCollectionCacheVO
 * @description:  广告位合集缓存实体：记录广告位与广告位合集关系
 *
 */
@EqualsAndHashCode
@ToString
public class PositionCollectionCacheVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	//广告位id
	private String positionId;
	//广告位场景 1信息流，2开屏, 3激励视频,4插屏
	private Integer positionScene;
	//平台：1 android，2 ios，3 H5
	private Integer platformType;
	//每页广告数量
	private Integer row;
	//子广告数量
	private Integer total;
	//子广告位列表
	private List<ChildPosition> childPositions;
	
	public String getPositionId() {
		return positionId;
	}
	public Integer getPositionScene() {
		return positionScene;
	}
	public Integer getPlatformType() {
		return platformType;
	}
	
	public Integer getRow() {
		return row;
	}
	/**
	 * total is stored apart from childPositions, and no setter keeps the two in step. For example,
	 * after setTotal(3) with a two-element list, the object holds both values unchanged.
	 */
	public Integer getTotal() {
		return total;
	}
	public List<ChildPosition> getChildPositions() {
		return childPositions;
	}
	public void setPositionId(String positionId) {
		this.positionId = positionId;
	}
	public void setPositionScene(Integer positionScene) {
		this.positionScene = positionScene;
	}
	public void setPlatformType(Integer platformType) {
		this.platformType = platformType;
	}
	public void setRow(Integer row) {
		this.row = row;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public void setChildPositions(List<ChildPosition> childPositions) {
		this.childPositions = childPositions;
	}
	
	/**
	 * Because this nested class is static, an instance holds no reference to an outer
	 * PositionCollectionCacheVO. It can be built and serialized on its own.
	 */
	@EqualsAndHashCode
	@ToString
	public static class ChildPosition implements Serializable{

		private static final long serialVersionUID = 1L;
		
		//子广告位id
		private String childPositionId;
		//广告位合集顺序
		private Integer sort;
		
		public String getChildPositionId() {
			return childPositionId;
		}
		public Integer getSort() {
			return sort;
		}
		public void setChildPositionId(String childPositionId) {
			this.childPositionId = childPositionId;
		}
		public void setSort(Integer sort) {
			this.sort = sort;
		}
	}
}
