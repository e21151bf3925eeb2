package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.PositionIncomeLog;

/**
 * <p>
 * 入口收益日志表 服务类
 * </p>
 *
 */
public interface IPositionIncomeLogService extends IService<PositionIncomeLog> {

    /**
     * 上传文件生成收益日志记录
     * @param positionIncomeLog
     */
    int saveOrAppend(PositionIncomeLog positionIncomeLog);

}
