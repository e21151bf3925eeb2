/*
 * Persists ad-position income log rows through MyBatis-Plus, choosing per record between the
 * mapper's insert and its custom append statement, and returns the mapper's int result.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.PositionIncomeLog;
import com.zennerix.mccms.common.core.mapper.PositionIncomeLogMapper;
import com.zennerix.mccms.common.core.service.IPositionIncomeLogService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 广告位收益日志表 服务实现类
 * </p>
 */
@Service
public class PositionIncomeLogServiceImpl extends ServiceImpl<PositionIncomeLogMapper, PositionIncomeLog> implements IPositionIncomeLogService {

    private static final Logger log = LoggerFactory.getLogger(PositionIncomeLogServiceImpl.class);

    @Autowired
    private PositionIncomeLogMapper positionIncomeLogMapper;

    @Override
    public int saveOrAppend(PositionIncomeLog incomeLog) {
        log.info("sync bxm income insert positionIncomeLog : {}", incomeLog);
        // A non-null id sends the record to the mapper's append statement, and a null id gives a
        // plain insert. The entity itself must be non-null, since getId is called right after
        // logging.
        if (incomeLog.getId() != null) {
            return positionIncomeLogMapper.append(incomeLog);
        }
        return positionIncomeLogMapper.insert(incomeLog);
    }
}
