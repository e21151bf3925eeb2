/*
 * Drives the final audit and the retry flow for DSP creatives placed on positions. Each run
 * creates its own DSP, adds two creatives through the creative service endpoint and first-audits
 * them, one to status 3 and one to status 4. It then inserts placements directly into
 * position_dsp_creative with staggered push times. The final-audit page lists only placements of
 * the creative set to 3, the retry list only those of the creative set to 4, and results are
 * checked through the API and straight from the tables.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class PositionDspCreativeControllerTest extends McCmsTestBase {

    private String get(String path) {
        return call(HttpMethod.GET, path, null, ADMIN).getBody();
    }

    private String put(String path, Map<String, Object> body) {
        return call(HttpMethod.PUT, path, body, ADMIN).getBody();
    }

    /** a DSP creative pushed by the creative service facade and first-audited to the status */
    private long creative(long dsp, String crtid, String title, Map<String, Object> audit) {
        // The add endpoint takes a list of creatives; the new row is then found by DSP id and
        // creative id.
        call(HttpMethod.POST, "/creativeService/creatives/add", List.of(Map.of("dspId", dsp, "dspCrtid", crtid, "dspAdvtid", "a", "type", 1,
                "creativeTitle", title)), ADMIN);
        long id = jdbc.queryForObject("select id from dsp_creative where dsp_id = ? and dsp_crtid = ?", Long.class, dsp, crtid);
        // The id is written into the caller's audit map, which is why callers pass a mutable
        // HashMap and not Map.of.
        audit.put("id", id);
        // This first audit sets the creative's status, such as 3 or 4 below, before any placement
        // exists.
        put("/dspCreative/auditStatus", audit);
        return id;
    }

    /** the creative pushed to a DSP position, an hour before now for each step of age */
    private long pushed(long creative, String positionName, int age) {
        // The placement gets scene 3 and the position id "dp-" plus the name; push_time is set age
        // hours before now, so age 1 is newer than age 2.
        jdbc.update("insert into position_dsp_creative(creative_id, position_id, position_name, position_scene, push_time) "
                + "values (?, ?, ?, 3, now() - interval ? hour)", creative, "dp-" + positionName, positionName, age);
        // max(id) picks the row just inserted, because one creative can have several placements.
        return jdbc.queryForObject("select max(id) from position_dsp_creative where creative_id = ?", Long.class, creative);
    }

    @Test
    void finalAuditOfFirstPassedCreativesAndRetryOfRefusedOnes() {
        // A DSP code unique to this run keeps the dspId filters below free of rows from earlier
        // runs.
        String name = "pdc-" + System.nanoTime();
        jdbc.update("insert into dsp(dsp_code, dsp_name) values (?, ?)", name, name);
        long dsp = jdbc.queryForObject("select id from dsp where dsp_code = ?", Long.class, name);
        // Status 3 is the outcome that later puts a creative's placements on the final page, and
        // status 4 the one that puts them on the retry list.
        long passed = creative(dsp, "c1", "Spring sale", new HashMap<>(Map.of("auditStatus", 3)));
        long refused = creative(dsp, "c2", "Blurry", new HashMap<>(Map.of("auditStatus", 4, "failReason", "blurry")));
        long home = pushed(passed, name + "-home", 1);
        long detail = pushed(passed, name + "-detail", 2);
        long splash = pushed(refused, name + "-splash", 1);

        String page = get("/positionDspCreative/final/page?dspId=" + dsp);
        // home (age 1) is listed before detail (age 2), and splash is absent because its creative
        // got status 4.
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].id")).containsExactly((int) home, (int) detail);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].creativeTitle")).containsOnly("Spring sale");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].dspName")).containsOnly(name);
        // A partial positionName such as the "-det" suffix matches only the detail placement.
        assertThat(JsonPath.<List<Integer>>read(get("/positionDspCreative/final/page?dspId=" + dsp + "&positionName=" + name + "-det"), "$.records[*].id"))
                .containsExactly((int) detail);

        // Final audit 1 passes the placement, and 2 refuses it with a remark that the page then
        // shows as opRemark, together with an audit time.
        assertThat(put("/positionDspCreative/final/auditStatus", Map.of("id", home, "auditStatus", 1))).isEqualTo("true");
        assertThat(put("/positionDspCreative/final/auditStatus", Map.of("id", detail, "auditStatus", 2, "remark", "not for kids"))).isEqualTo("true");
        String refusedPage = get("/positionDspCreative/final/page?dspId=" + dsp + "&opAuditStatus=2");
        assertThat(JsonPath.<List<Integer>>read(refusedPage, "$.records[*].id")).containsExactly((int) detail);
        assertThat(JsonPath.<List<String>>read(refusedPage, "$.records[*].opRemark")).containsExactly("not for kids");
        assertThat(JsonPath.<List<String>>read(refusedPage, "$.records[*].opAuditTime")).doesNotContainNull();

        // the retry list holds the creatives refused at the first audit; refusing again stays on the position,
        // anything else sends the DSP creative back to the first audit
        assertThat(JsonPath.<List<Integer>>read(get("/positionDspCreative/retry/auditStatus?dspId=" + dsp), "$.records[*].id")).containsExactly((int) splash);
        // Refusing again with 2 writes the remark on the placement only; the creative itself stays
        // at status 4.
        assertThat(put("/positionDspCreative/retry/auditStatus", Map.of("id", splash, "auditStatus", 2, "remark", "still blurry"))).isEqualTo("true");
        assertThat(jdbc.queryForObject("select remark from position_dsp_creative where id = ?", String.class, splash)).isEqualTo("still blurry");
        assertThat(jdbc.queryForObject("select audit_status from dsp_creative where id = ?", Integer.class, refused)).isEqualTo(4);
        // Status 0 is written onto the DSP creative itself, together with a fixed remark.
        assertThat(put("/positionDspCreative/retry/auditStatus", Map.of("id", splash, "auditStatus", 0))).isEqualTo("true");
        assertThat(jdbc.queryForMap("select audit_status, remark from dsp_creative where id = ?", refused))
                .containsEntry("audit_status", 0).containsEntry("remark", "媒介申请重审");
        // A negative id is rejected with BAD_REQUEST.
        assertThat(call(HttpMethod.PUT, "/positionDspCreative/retry/auditStatus", Map.of("id", -1, "auditStatus", 0), ADMIN).getStatusCode())
                .isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
