/*
 * Stand-in for the adsmanager service's facade of ticket income by ad position (Feign client of ADSMANAGER-WEB).
 */
package com.zennerix.adsmanager.facade.service;

import com.zennerix.adsmanager.facade.model.position.TicketPositionIncomeVO;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "ADSMANAGER-WEB", contextId = "ticketIncomePositionFacadeService")
public interface TicketIncomePositionFacadeService {

    @PostMapping("/facade/ticket/position/income")
    ResultModel<List<TicketPositionIncomeVO>> getPositionIncome(@RequestBody TicketPositionIncomeVO query);
}
