/*
 * Stand-in for the doris service's creative statistics: the rows of doris-creative-review.json
 * (a row without a date counts for the day the stand-in started), paged or by day.
 */
package com.zennerix.stubs.doris;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.zennerix.doris.facade.model.CreativeQueryRequest;
import com.zennerix.doris.facade.model.CreativeReviewResponse;
import com.zennerix.doris.facade.service.CreativeReviewFacadeService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CreativeReviewFacadeController implements CreativeReviewFacadeService {

    private final List<CreativeReviewResponse> rows;

    public CreativeReviewFacadeController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/doris-creative-review.json")) {
            rows = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), CreativeReviewResponse.class);
        }
        String today = LocalDate.now().toString();
        rows.stream().filter(r -> r.getThedate() == null).forEach(r -> r.setThedate(today));
    }

    @Override
    public ResponseEntity<PageInfo<CreativeReviewResponse>> getPage(CreativeQueryRequest request) {
        return ResponseEntity.ok(new PageInfo<>(rows));
    }

    @Override
    public ResponseEntity<List<CreativeReviewResponse>> getPv(String thedate) {
        return ResponseEntity.ok(rows.stream().filter(r -> r.getThedate().equals(thedate)).collect(Collectors.toList()));
    }
}
