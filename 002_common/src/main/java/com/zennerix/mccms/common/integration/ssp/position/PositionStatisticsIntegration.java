/*
 * Builds an AdxPositionRequest from a position id, a config id and a yyyy-MM-dd date string. It
 * sends the request to AdxPositionFacadeService and returns the statistics list only on HTTP 200.
 */
package com.zennerix.mccms.common.integration.ssp.position;

import com.zennerix.doris.facade.model.AdxPositionRequest;
import com.zennerix.doris.facade.model.AdxPositionResponse;
import com.zennerix.doris.facade.service.AdxPositionFacadeService;
import com.zennerix.warcar.utils.DateHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
@EnableFeignClients(basePackages = {"com.zennerix.doris.facade.service"})
public class PositionStatisticsIntegration {

    private static final Logger log = LoggerFactory.getLogger(PositionStatisticsIntegration.class);

    @Autowired
    private AdxPositionFacadeService adxPositionFacadeService;

    public List<AdxPositionResponse> getAdxPositionStatistics(String positionId, Long configId) {
        AdxPositionRequest adxPositionRequest = new AdxPositionRequest();
        adxPositionRequest.setPositionId(positionId);
        adxPositionRequest.setConfigId(configId);
        // The date comes from DateHelper.format with the yyyy-MM-dd pattern. Callers cannot pass a
        // date, so every query uses whatever day that call yields.
        adxPositionRequest.setDate(DateHelper.format("yyyy-MM-dd"));
        ResponseEntity<List<AdxPositionResponse>> response = adxPositionFacadeService.getAdxPositionStatistics(adxPositionRequest);
        if (response.getStatusCode() == HttpStatus.OK) {
            return response.getBody();
        }
        // Non-200 replies give null with nothing logged, unlike the empty-list fallbacks
        // elsewhere, so callers must null-check.
        return null;
    }
}
