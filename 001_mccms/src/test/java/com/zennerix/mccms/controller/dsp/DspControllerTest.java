/*
 * Exercises the DSP admin endpoints over HTTP as the admin user: creating DSPs, paging them with
 * filters, editing, disabling, and refusing bad input. Each test prefixes its codes and names with
 * a `System.nanoTime()` tag, so the name filters match only rows that test created, even against
 * rows left from earlier runs. The `post` helper returns the new id. Later requests use that id to
 * edit, disable, link an advert point, and check which records a page returns and in what order.
 */
package com.zennerix.mccms.controller.dsp;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class DspControllerTest extends McCmsTestBase {

    /**
     * Copies `Map.of` into a `HashMap` so tests can add an `id` or remove the advertiser. The
     * timeouts and qps are fixed values that no test checks.
     */
    static Map<String, Object> dsp(String code, String name, long advertiser) {
        return new HashMap<>(Map.of("dspCode", code, "dspName", name, "connectTimeOut", 100,
                "socketTimeOut", 200, "qps", 50, "advertiser", advertiser));
    }

    /** Posts a DSP and answers its id. */
    Long post(Map<String, Object> dsp) {
        // `post` fails the test unless the create returns 200, so callers can rely on the id it
        // returns.
        ResponseEntity<String> posted = call(HttpMethod.POST, "/dsp/post", dsp, ADMIN);
        assertThat(posted.getStatusCode()).isEqualTo(HttpStatus.OK);
        // The JSON number may parse as an Integer or a Long, so it is read through `Number` before
        // `longValue()`.
        return ((Number) JsonPath.read(posted.getBody(), "$.id")).longValue();
    }

    @Test
    void postedDspsArePagedWithAdvertiserNamesThenChangedAndDisabled() {
        String tag = "T" + System.nanoTime();
        // Advertisers 101 and 102 must resolve to names, because the page assertions below expect
        // a name for each.
        Long a = post(dsp(tag + "a", tag + "-甲", 101));
        Long b = post(dsp(tag + "b", tag + "-乙", 102));

        // Both names start with the tag, so the `dspName` filter matches exactly these two rows,
        // and `total` must be 2.
        String page = call(HttpMethod.GET, "/dsp/page?size=10&dspName=" + tag, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(page, "$.total")).isEqualTo(2);
        // Records come back newest first, so b's advertiser (102) is listed before a's (101). The
        // same ordering appears in the second test.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].advertiserName")).containsExactly("远航网络科技", "星河广告有限公司");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].createUser")).containsOnly("admin");
        // The advertiser filter takes part of an advertiser name. Only a, with advertiser 101,
        // matches it.
        String byAdvertiser = call(HttpMethod.GET, "/dsp/page?dspName=" + tag + "&advertiser=星河", null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(byAdvertiser, "$.records[*].id")).containsExactly(a.intValue());

        // Keeping b's own code shows that the duplicate-code check on update passes for the record
        // that already holds the code.
        Map<String, Object> changed = dsp(tag + "b", tag + "-丙", 103);
        changed.put("id", b);
        assertThat(call(HttpMethod.PUT, "/dsp/put", changed, ADMIN).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(JsonPath.<String>read(call(HttpMethod.GET, "/dsp/get?id=" + b, null, ADMIN).getBody(), "$.dspName")).isEqualTo(tag + "-丙");

        // The response is not checked. The effect is checked instead: with `deleted=0` only b is
        // left.
        call(HttpMethod.PUT, "/dsp/deleted", Map.of("id", a, "deleted", 1), ADMIN);
        String enabled = call(HttpMethod.GET, "/dsp/page?deleted=0&dspName=" + tag, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(enabled, "$.records[*].id")).containsExactly(b.intValue());
    }

    @Test
    void dspsWithoutAdvertiserArePagedAndFilteredByAdvertPointPosition() {
        String tag = "P" + System.nanoTime();
        Map<String, Object> withoutAdvertiser = dsp(tag + "a", tag, 101);
        // Without an `advertiser` the DSP is stored with none, so `advertiserName` comes back null
        // for both records.
        withoutAdvertiser.remove("advertiser");
        Long a = post(withoutAdvertiser);
        // The same map is reused with a new code, because codes must be unique while names may
        // repeat.
        withoutAdvertiser.put("dspCode", tag + "b");
        Long b = post(withoutAdvertiser);
        String page = call(HttpMethod.GET, "/dsp/page?dspName=" + tag, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].id")).containsExactly(b.intValue(), a.intValue());
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].advertiserName")).containsOnlyNulls();

        // Links only a to an advert point whose position id is the tag, so filtering by
        // `advertPointPositionId` must return a alone.
        jdbc.update("insert into advert_point(dsp_id, app_id, position_id) values (?, 'app', ?)", a, tag);
        String filtered = call(HttpMethod.GET, "/dsp/page?advertPointPositionId=" + tag, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(filtered, "$.records[*].id")).containsExactly(a.intValue());
    }

    @Test
    void duplicateCodeAndMissingNameAreRefused() {
        String tag = "D" + System.nanoTime();
        post(dsp(tag, "x", 101));
        ResponseEntity<String> duplicate = call(HttpMethod.POST, "/dsp/post", dsp(tag, "y", 101), ADMIN);
        // A repeated code on create fails with 500, and the body names the duplicated code.
        assertThat(duplicate.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(duplicate.getBody()).contains("平台代号：" + tag + "已存在");

        Long b = post(dsp(tag + "b", "z", 101));
        Map<String, Object> clash = dsp(tag, "z", 101);
        clash.put("id", b);
        // b is updated to the code of the first DSP, so the update duplicate check must exclude
        // only the record's own id.
        assertThat(call(HttpMethod.PUT, "/dsp/put", clash, ADMIN).getBody()).contains("已存在");

        Map<String, Object> noName = dsp(tag + "c", "", 101);
        // An empty name is rejected with 400, not with the 500 used for the duplicate-code case.
        assertThat(call(HttpMethod.POST, "/dsp/post", noName, ADMIN).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
