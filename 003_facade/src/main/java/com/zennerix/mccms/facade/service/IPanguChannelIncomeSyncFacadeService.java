/*
 * Feign client that forwards a batch of channel income records to the MCCMS-WEB service in one
 * call.
 */
package com.zennerix.mccms.facade.service;

import com.zennerix.mccms.facade.model.income.PanguChannelIncomeFacadeDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "MCCMS-WEB")
public interface IPanguChannelIncomeSyncFacadeService
{
    
    /**
     * The whole list is serialized as one JSON array body, so a single request carries every
     * record, and an empty list still sends a request.
     */
    @RequestMapping(value = "/facade/sync/pangu/channelIncome", method = RequestMethod.POST, consumes = MediaType.APPLICATION_JSON_UTF8_VALUE)
    ResponseEntity<Boolean> syncPanguChannelIncome(@RequestBody List<PanguChannelIncomeFacadeDTO> channelIncomes);

}
