/*
 * Tests the creative API under `/creativeService/creatives` together with the admin audit
 * endpoints under `/dspCreative`. Creatives are pushed for a DSP id taken from
 * `System.nanoTime()`, which keeps each run's codes apart. They are then audited through the admin
 * page, and their review state is read back. The audit status set by an admin is not returned as
 * is: a pass set as 3 is reported as 1, and a modify sends a creative back to unaudited with its
 * reason cleared.
 */
package com.zennerix.mccms.controller.dsp;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class DspCreativeControllerTest extends McCmsTestBase {

    /**
     * Every creative is built with type 1. The tests vary only the code, the advertiser and the
     * title.
     */
    static Map<String, Object> creative(long dspId, String crtid, String advtid, String title) {
        return Map.of("dspId", dspId, "dspCrtid", crtid, "dspAdvtid", advtid, "type", 1, "creativeTitle", title);
    }

    String post(String path, Object body) {
        return call(HttpMethod.POST, "/creativeService/creatives" + path, body, ADMIN).getBody();
    }

    @Test
    void pushedCreativesAreAuditedAndTheirReviewStatusAnswered() {
        long dsp = System.nanoTime();
        // `add` answers the list of creative codes it accepted.
        assertThat(post("/add", List.of(creative(dsp, "c1", "a", "t1"), creative(dsp, "c2", "a", "t2")))).isEqualTo("[\"c1\",\"c2\"]");
        // c1 already exists for this DSP, so only c3 is accepted, and c1 keeps its first title
        // `t1` (as the query below shows).
        assertThat(post("/add", List.of(creative(dsp, "c1", "a", "again"), creative(dsp, "c3", "a", "t3")))).isEqualTo("[\"c3\"]");
        String query = post("/query", Map.of("dspId", dsp, "dspCrtids", List.of("c1", "c2")));
        assertThat(JsonPath.<List<String>>read(query, "$[*].creativeTitle")).containsExactlyInAnyOrder("t1", "t2");

        // Status 0 is unaudited; all three pushed creatives are still waiting.
        String page = call(HttpMethod.GET, "/dspCreative/audit/page?size=10&auditStatus=0&dspId=" + dsp, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(page, "$.total")).isEqualTo(3);
        // This relies on the page listing c2 before c1: `ids.get(0)` is passed (3), and
        // `ids.get(1)` is refused with a reason.
        List<Integer> ids = JsonPath.read(page, "$.records[?(@.dspCrtid != 'c3')].id");
        call(HttpMethod.PUT, "/dspCreative/auditStatus", Map.of("id", ids.get(0), "auditStatus", 3), ADMIN);
        call(HttpMethod.PUT, "/dspCreative/auditStatus", Map.of("id", ids.get(1), "auditStatus", 4, "failReason", "素材模糊"), ADMIN);

        String review = post("/query/reviewStatus", Map.of("dspId", dsp, "dspCrtids", List.of("c1", "c2", "c3")));
        // The pass set as 3 is reported to the DSP as 1. The refused c1 carries its reason, and
        // the unaudited c3 reports 0.
        assertThat(JsonPath.<List<Integer>>read(review, "$[?(@.dspCrtid == 'c2')].auditStatus")).containsExactly(1);
        assertThat(JsonPath.<List<String>>read(review, "$[?(@.dspCrtid == 'c1')].failReason")).containsExactly("素材模糊");
        assertThat(JsonPath.<List<Integer>>read(review, "$[?(@.dspCrtid == 'c3')].auditStatus")).containsExactly(0);

        // a modified creative is reviewed again; one of another advertiser or unknown is left alone
        assertThat(post("/modify", List.of(creative(dsp, "c1", "a", "t1b"), creative(dsp, "c2", "b", "x")))).isEqualTo("[\"c1\"]");
        // The accepted change of c1 returns it to 0 and drops the earlier fail reason.
        review = post("/query/reviewStatus", Map.of("dspId", dsp, "dspCrtids", List.of("c1")));
        assertThat(JsonPath.<Integer>read(review, "$[0].auditStatus")).isEqualTo(0);
        assertThat(JsonPath.<String>read(review, "$[0].failReason")).isNull();
        // A code never added for this DSP is not modified, so the answer is an empty list.
        assertThat(post("/modify", List.of(creative(dsp, "c9", "a", "x")))).isEqualTo("[]");
    }

    @Test
    void auditNeedsAFinalStatusAReasonForRefusalAndAKnownCreative() {
        long dsp = System.nanoTime();
        post("/add", List.of(creative(dsp, "r1", "a", "t")));
        // The DSP id is new, so its only creative is record 0.
        Integer id = JsonPath.read(call(HttpMethod.GET, "/dspCreative/audit/page?dspId=" + dsp, null, ADMIN).getBody(), "$.records[0].id");
        // Only statuses 3 and 4 are accepted. A refusal (4) needs a `failReason`, and an unknown
        // id such as -1 is refused as well.
        assertThat(call(HttpMethod.PUT, "/dspCreative/auditStatus", Map.of("id", id, "auditStatus", 4), ADMIN).getBody())
                .contains("审核不通过原因不能为空！");
        assertThat(call(HttpMethod.PUT, "/dspCreative/auditStatus", Map.of("id", id, "auditStatus", 2), ADMIN).getBody())
                .contains("审核状态只能是通过或不通过！");
        assertThat(call(HttpMethod.PUT, "/dspCreative/auditStatus", Map.of("id", -1, "auditStatus", 3), ADMIN).getBody())
                .contains("创意不存在！");
    }
}
