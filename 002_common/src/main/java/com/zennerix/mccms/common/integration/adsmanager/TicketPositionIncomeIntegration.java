/*
 * Wraps the remote ads-manager income query in a Spring service and enables that facade package as
 * Feign clients. Callers pass position ids and a date, which are packed into one query object and
 * sent through the injected facade, and the returned list is handed back.
 */
package com.zennerix.mccms.common.integration.adsmanager;

import com.zennerix.adsmanager.facade.model.position.TicketPositionIncomeVO;
import com.zennerix.adsmanager.facade.service.TicketIncomePositionFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients("com.zennerix.adsmanager.facade")
public class TicketPositionIncomeIntegration {

    @Resource
    private TicketIncomePositionFacadeService ticketIncomePositionFacadeService;

    /**
     * 根据广告位和日期查询收益，调用失败时返回空列表
     */
    public List<TicketPositionIncomeVO> getPositionIncome(List<String> positions, String datetime) {
        // The same VO type serves as the query and as each result row; only the position-id list
        // and date are filled in for the request.
        TicketPositionIncomeVO ticketPositionIncomeVO = new TicketPositionIncomeVO();
        ticketPositionIncomeVO.setQueryPositionIds(positions);
        ticketPositionIncomeVO.setDate(datetime);
        ResultModel<List<TicketPositionIncomeVO>> positionIncome = ticketIncomePositionFacadeService.getPositionIncome(ticketPositionIncomeVO);
        // On a reported failure the return value is ignored and a new empty list is returned
        // instead.
        if (positionIncome.isSuccessed()) {
            return positionIncome.getReturnValue();
        }
        return Lists.newArrayList();
    }


}
