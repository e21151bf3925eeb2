/*
 * Remote facade that receives a batch of channel income records and forwards the whole list to
 * IPositionIncomeService in one call.
 */
package com.zennerix.mccms.facade;

import com.zennerix.mccms.common.core.service.IPositionIncomeService;
import com.zennerix.mccms.facade.model.income.PanguChannelIncomeFacadeDTO;
import com.zennerix.mccms.facade.service.IPanguChannelIncomeSyncFacadeService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 盘古渠道收入同步 服务实现类
 * </p>
 */
@RestController
public class PanguChannelIncomeSyncFacadeServiceImpl implements IPanguChannelIncomeSyncFacadeService {

    private static final Logger log = LoggerFactory.getLogger(PanguChannelIncomeSyncFacadeServiceImpl.class);

    @Autowired
    private IPositionIncomeService positionIncomeService;

    @Override
    public ResponseEntity<Boolean> syncPanguChannelIncome(@RequestBody List<PanguChannelIncomeFacadeDTO> channelIncomes) {

        // All processing of the list happens in the service. This endpoint returns true whenever
        // that call completes, and any exception from it propagates instead.
        positionIncomeService.syncPanguChannelIncome(channelIncomes);
        return ResponseEntity.ok(Boolean.TRUE);
    }
}
