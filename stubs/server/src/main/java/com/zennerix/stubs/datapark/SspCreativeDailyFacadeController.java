/*
 * Stand-in for the datapark service's SSP creative statistics: the rows of
 * datapark-ssp-creative-daily.json (a row without a date counts for the day the stand-in started),
 * found by day and creative.
 */
package com.zennerix.stubs.datapark;

import com.alibaba.fastjson.JSON;
import com.zennerix.datapark.web.model.SspCreativeDaily;
import com.zennerix.datapark.web.service.SspCreativeDailyFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RestController;

@RestController
public class SspCreativeDailyFacadeController implements SspCreativeDailyFacadeService {

    private final List<SspCreativeDaily> rows;

    public SspCreativeDailyFacadeController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/datapark-ssp-creative-daily.json")) {
            rows = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), SspCreativeDaily.class);
        }
        String today = LocalDate.now().toString();
        rows.stream().filter(r -> r.getThedate() == null).forEach(r -> r.setThedate(today));
    }

    @Override
    public ResultModel<List<SspCreativeDaily>> getCreativeData(SspCreativeDaily query) {
        return new ResultModel<>(rows.stream()
                .filter(r -> query.getThedate() == null || query.getThedate().equals(r.getThedate()))
                .filter(r -> query.getCreativeId() == null || query.getCreativeId().equals(r.getCreativeId()))
                .collect(Collectors.toList()));
    }
}
