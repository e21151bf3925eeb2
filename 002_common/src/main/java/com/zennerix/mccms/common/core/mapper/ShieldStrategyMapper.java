package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.ShieldStrategy;
import com.zennerix.mcssp.common.entity.IDAndNameVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 屏蔽策略 Mapper 接口
 *
 **/
public interface ShieldStrategyMapper extends BaseMapper<ShieldStrategy> {

    /**
     * 查询屏蔽策略Id、名称列表
     *
     * @param idList
     */
    List<IDAndNameVO> getIdAndNameList(@Param("ids") List<Long> idList);
}
