/*
 * Registers a Spring REST controller on the /positionIncomeLog base path, with the position income
 * log service supplied by field injection.
 */
package com.zennerix.mccms.controller.financial;

import com.zennerix.mccms.common.core.service.IPositionIncomeLogService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 广告位收益日志 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/positionIncomeLog")
public class PositionIncomeLogController {

    @Autowired
    private IPositionIncomeLogService iPositionIncomeLogService;




}
