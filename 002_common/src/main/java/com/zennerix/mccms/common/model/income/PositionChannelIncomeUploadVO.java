/*
 * Summarizes an income upload: how many rows were added, how many were updated, and which
 * positions the updates touched.
 */
package com.zennerix.mccms.common.model.income;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 上传广告位渠道收益的结果
 */
@Data
public class PositionChannelIncomeUploadVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 新增条数 */
    private int addQuantity;

    /** 更新条数 */
    private int updateQuantity;

    /** 更新的广告位 */
    private List<String> updatePositionIds;
}
