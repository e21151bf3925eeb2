/*
 * Stand-in for Pangle's (穿山甲, Oceanengine) media income report (global.oceanengineUrl): the report rows
 * of pangle-report.json (StartDate, EndDate, CodeId, CodeName, Income, Impression, Click) between StartDate
 * and EndDate, paged by Page and PageSize, answered as {DataList, Pagination: {Current, PageSize, Total}};
 * a request without the account's cookie and X-CSRFToken ("cookie", "csrfToken" of the file) is refused (401).
 */
package com.zennerix.stubs.pangle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class PangleReportController {

    private final JSONObject report;

    public PangleReportController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/pangle-report.json")) {
            report = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @GetMapping("/oceanengine/report")
    public ResponseEntity<JSONObject> report(@RequestHeader(value = "Cookie", required = false) String cookie,
                                             @RequestHeader(value = "X-CSRFToken", required = false) String csrfToken,
                                             @RequestParam("StartDate") String start, @RequestParam("EndDate") String end,
                                             @RequestParam("Page") int page, @RequestParam("PageSize") int size) {
        if (!report.getString("cookie").equals(cookie) || !report.getString("csrfToken").equals(csrfToken)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        List<JSONObject> rows = report.getJSONArray("rows").toJavaList(JSONObject.class).stream()
                .filter(r -> r.getString("StartDate").compareTo(start) >= 0 && r.getString("StartDate").compareTo(end) <= 0)
                .collect(Collectors.toList());
        JSONObject pagination = new JSONObject();
        pagination.put("Current", page);
        pagination.put("PageSize", size);
        pagination.put("Total", rows.size());
        JSONObject answer = new JSONObject();
        answer.put("DataList", rows.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        answer.put("Pagination", pagination);
        return ResponseEntity.ok(answer);
    }
}
