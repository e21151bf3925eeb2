/*
 * Stand-in for the Doris statistics server's ADX position statistics (AdxPositionFacadeService):
 * the statistics rows of doris-adx-position.json (the program only reads them); a row whose date
 * is "today" counts for the current day.
 */
package com.zennerix.stubs.doris;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennerix.doris.facade.model.AdxPositionRequest;
import com.zennerix.doris.facade.model.AdxPositionResponse;
import com.zennerix.doris.facade.service.AdxPositionFacadeService;

@RestController
public class AdxPositionFacadeStub implements AdxPositionFacadeService {

    private final List<AdxPositionResponse> rows;

    public AdxPositionFacadeStub() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/doris-adx-position.json")) {
            rows = new ObjectMapper().readValue(in, new TypeReference<List<AdxPositionResponse>>() { });
        }
    }

    @Override
    public ResponseEntity<List<AdxPositionResponse>> getAdxPositionStatistics(AdxPositionRequest request) {
        String today = LocalDate.now().toString();
        return ResponseEntity.ok(rows.stream().filter(r -> Objects.equals(r.getPositionId(), request.getPositionId())
                && Objects.equals(r.getConfigId(), request.getConfigId())
                && Objects.equals("today".equals(r.getDate()) ? today : r.getDate(), request.getDate())).map(r -> {
                    AdxPositionResponse copy = new AdxPositionResponse();
                    BeanUtils.copyProperties(r, copy);
                    copy.setDate(request.getDate());
                    return copy;
                }).collect(Collectors.toList()));
    }
}
