/*
 * Stand-in for Kuaishou's media daily share report (global.kuaishou.domain): the report rows of
 * kuaishou-report.json (date, name, app_id, position_id, impression, click, share) between start_date and
 * end_date, paged by page and page_size, answered as {result: 1, error_msg, page_info, data};
 * a request without the account's ak and sk ("ak", "sk" of the file) gets result 2 and its error_msg.
 */
package com.zennerix.stubs.kuaishou;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class KuaishouReportController {

    private final JSONObject report;

    public KuaishouReportController() throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/kuaishou-report.json")) {
            report = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @GetMapping("/kuaishou/api/report/dailyShare")
    public JSONObject report(@RequestParam(required = false) String ak, @RequestParam(required = false) String sk,
                             @RequestParam("start_date") String start, @RequestParam("end_date") String end,
                             @RequestParam int page, @RequestParam("page_size") int size) {
        JSONObject answer = new JSONObject();
        if (!report.getString("ak").equals(ak) || !report.getString("sk").equals(sk)) {
            answer.put("result", 2);
            answer.put("error_msg", "ak或sk不正确");
            return answer;
        }
        List<JSONObject> rows = report.getJSONArray("rows").toJavaList(JSONObject.class).stream()
                .filter(r -> r.getString("date").compareTo(start) >= 0 && r.getString("date").compareTo(end) <= 0)
                .collect(Collectors.toList());
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("current_page", page);
        pageInfo.put("page_size", size);
        pageInfo.put("total_count", rows.size());
        answer.put("result", 1);
        answer.put("error_msg", "");
        answer.put("page_info", pageInfo);
        answer.put("data", rows.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        return answer;
    }
}
