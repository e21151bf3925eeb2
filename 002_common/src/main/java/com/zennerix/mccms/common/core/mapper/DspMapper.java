/*
 * Offers the inherited CRUD for Dsp rows as a Spring repository bean.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.Dsp;

import org.springframework.stereotype.Repository;

@Repository
public interface DspMapper extends BaseMapper<Dsp> {

}
