/*
 * Stand-in for the Tencent ad network's (GDT, adnet.qq.com) report table that AdnetUtil queries
 * (global.adnetUrl): the report rows of gdt-report.json (report_day, placement_id, revenue, pv, click)
 * between start_date and end_date, paged by page and page_size, answered as {ret, message, data: {list, conf}};
 * a request without the account's cookie ("cookie" of the file) gets ret 1001.
 */
package com.zennerix.stubs.gdt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GdtReportController {

    private final JSONObject report;

    public GdtReportController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/gdt-report.json")) {
            report = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @PostMapping("/adnet/eros/report/strategy_table_data")
    public JSONObject report(@RequestHeader(value = "Cookie", required = false) String cookie, @RequestBody Map<String, Object> query) {
        JSONObject answer = new JSONObject();
        if (!report.getString("cookie").equals(cookie)) {
            answer.put("ret", 1001);
            answer.put("message", "登录态已失效");
            return answer;
        }
        String start = String.valueOf(query.get("start_date"));
        String end = String.valueOf(query.get("end_date"));
        int page = (Integer) query.get("page");
        int size = (Integer) query.get("page_size");
        List<JSONObject> rows = report.getJSONArray("rows").toJavaList(JSONObject.class).stream()
                .filter(r -> r.getString("report_day").compareTo(start) >= 0 && r.getString("report_day").compareTo(end) <= 0)
                .collect(Collectors.toList());
        JSONObject conf = new JSONObject();
        conf.put("page", page);
        conf.put("per_page", size);
        conf.put("total_page", (rows.size() + size - 1) / size);
        conf.put("total_number", rows.size());
        JSONObject data = new JSONObject();
        data.put("list", rows.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        data.put("conf", conf);
        answer.put("ret", 0);
        answer.put("message", "");
        answer.put("data", data);
        return answer;
    }
}
