/*
 * Stand-in for DCloud's (uni-AD) partner income report (global.dcloudUrl): the report rows of
 * dcloud-report.json (date, app_id, adp_id, ad_name, pv, click, revenue) between start_date and end_date,
 * paged by page and page_size, answered as {page, page_size, total, list};
 * a request without the partner's partner_id and secret ("partner_id", "secret" of the file) is refused (401).
 */
package com.zennerix.stubs.dcloud;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DcloudReportController {

    private final JSONObject report;

    public DcloudReportController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/dcloud-report.json")) {
            report = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @GetMapping("/dcloud/report")
    public ResponseEntity<JSONObject> report(@RequestParam(value = "partner_id", required = false) String partnerId,
                                             @RequestParam(required = false) String secret,
                                             @RequestParam("start_date") String start, @RequestParam("end_date") String end,
                                             @RequestParam int page, @RequestParam("page_size") int size) {
        if (!report.getString("partner_id").equals(partnerId) || !report.getString("secret").equals(secret)) {
            return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
        }
        List<JSONObject> rows = report.getJSONArray("rows").toJavaList(JSONObject.class).stream()
                .filter(r -> r.getString("date").compareTo(start) >= 0 && r.getString("date").compareTo(end) <= 0)
                .collect(Collectors.toList());
        JSONObject answer = new JSONObject();
        answer.put("page", page);
        answer.put("page_size", size);
        answer.put("total", rows.size());
        answer.put("list", rows.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        return ResponseEntity.ok(answer);
    }
}
