/*
 * Data access for upstream DSP income reports: BaseMapper CRUD, a daily per-position read, and an
 * init statement fed with one day's counts and amounts.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.UpperDspIncomeInfo;
import com.zennerix.mccms.common.model.dsp.upper.PositionDataDaily;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 上游dsp数据报表
 *
 **/
public interface UpperDspIncomeInfoMapper extends BaseMapper<UpperDspIncomeInfo> {

    List<PositionDataDaily> getData(@Param("datetime") String datetime, @Param("dspId") Long dspId, @Param("dspAppId") String dspAppId, @Param("pointPositionId")String pointPositionId);

    /**
     * startDate is bound as datetime, so the statement sees it by that name; the int is the row
     * count MyBatis reports.
     */
    int init (@Param("datetime") String startDate, @Param("dspId") Long dspId, @Param("dspTagId") String dspTagId, @Param("sspTagId") String sspTagId, @Param("expoursePv") Integer expoursePv, @Param("clickPv") Integer clickPv, @Param("consume") BigDecimal consume, @Param("offerConsume") BigDecimal offerConsume);
}
