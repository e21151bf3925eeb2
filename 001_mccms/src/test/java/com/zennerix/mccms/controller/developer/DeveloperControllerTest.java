/*
 * Exercises the developer endpoints as different roles. It covers paging and updating developers,
 * the audit-status page and first audit, and setting media manager, business developer and tags.
 * It also covers the last-login-address lookup and simulated login. get demands a 200 before
 * answering the body, and refused demands a 500 carrying the expected message. A body that fails
 * validation comes back as 400 instead.
 */
package com.zennerix.mccms.controller.developer;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Developers of the SSP stand-in's seed (ssp.json): 1-3 are only read, 4-6 are changed here. */
class DeveloperControllerTest extends McCmsTestBase {

    /**
     * Unlike call, this fails the test at once on any status other than 200.
     */
    private String get(String path, String token) {
        ResponseEntity<String> response = call(HttpMethod.GET, path, null, token);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        return response.getBody();
    }

    /**
     * Every rule refusal in this controller comes back as a 500 whose body contains the rule's
     * message.
     */
    private void refused(HttpMethod method, String path, Object body, String token, String message) {
        ResponseEntity<String> response = call(method, path, body, token);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody()).contains(message);
    }

    @Test
    void pageGetAndUpdate() {
        String page = get("/developer/page?developerKeyword=Gamma", ADMIN);
        // Only developer 3 matches the keyword, and its bdName is resolved from its business
        // developer code.
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].id")).containsExactly(3);
        assertThat(JsonPath.<String>read(page, "$.records[0].bdName")).isEqualTo("Second Business Developer");
        // a media manager sees only his own developers
        assertThat(JsonPath.<List<String>>read(get("/developer/page?size=50", "mj-token"), "$.records[*].mjCode")).isNotEmpty().containsOnly("mj01");

        // mjName and modifyUser in the answer are derived from mjCode and the admin token, while
        // companyName, absent from this body, keeps its seeded value.
        Map<String, Object> dto = Map.of("id", 5, "developerName", "Epsilon Two", "mjCode", "mj02", "bdCode", "bd02", "advanceType", 0, "developerType", 2);
        assertThat(call(HttpMethod.PUT, "/developer/update", dto, ADMIN).getBody()).isEqualTo("true");
        String developer = get("/developer/get?id=5", ADMIN);
        assertThat(JsonPath.<String>read(developer, "$.developerName")).isEqualTo("Epsilon Two");
        assertThat(JsonPath.<String>read(developer, "$.mjName")).isEqualTo("Second Media Manager");
        assertThat(JsonPath.<String>read(developer, "$.companyName")).isEqualTo("Epsilon Studio");
        assertThat(JsonPath.<String>read(developer, "$.modifyUser")).isEqualTo("admin");

        // The refusals follow the order of the checks: a missing id, then a blank name (a single
        // space counts), then a missing developerType when everything else is set.
        refused(HttpMethod.PUT, "/developer/update", Map.of("developerName", "x"), ADMIN, "ID不能为空");
        refused(HttpMethod.PUT, "/developer/update", Map.of("id", 5, "developerName", " "), ADMIN, "开发者名称不能为空");
        refused(HttpMethod.PUT, "/developer/update", Map.of("id", 5, "developerName", "x", "mjCode", "mj01", "bdCode", "bd01", "advanceType", 0),
                ADMIN, "开发者类型不能为空");
    }

    @Test
    void auditStatusPageAndFirstAudit() {
        // developer 1 has an app waiting for audit, developer 3 has none
        List<Integer> waiting = JsonPath.read(get("/developer/getAuditStatusPage?appStatus=0&size=50", ADMIN), "$.records[*].developerId");
        // contains rather than an exact list, because other developers of the seed may also have
        // apps waiting.
        assertThat(waiting).contains(1).doesNotContain(3);
        // Filtering by code leaves one developer, whose app status is 1.
        assertThat(JsonPath.<List<Integer>>read(get("/developer/getAuditStatusPage?code=INV003", ADMIN), "$.records[*].appStatus")).containsExactly(1);
        List<Integer> desc = JsonPath.read(get("/developer/getAuditStatusPage?isOrderByDateDesc=true&size=3", ADMIN), "$.records[*].developerId");
        // With date-descending order the first three developer ids are exactly these, in this
        // order.
        assertThat(desc).containsExactly(2269, 6, 5);

        // The first audit succeeds once and sets auditStatus 1. A second one is refused even with
        // the opposite decision, an unknown developer is refused, and a missing developerId fails
        // with 400.
        assertThat(call(HttpMethod.POST, "/developer/firstAudit", Map.of("developerId", 4, "auditPass", true), ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/developer/get?id=4", ADMIN), "$.auditStatus")).isEqualTo(1);
        refused(HttpMethod.POST, "/developer/firstAudit", Map.of("developerId", 4, "auditPass", false), ADMIN, "开发者已审核");
        refused(HttpMethod.POST, "/developer/firstAudit", Map.of("developerId", 999, "auditPass", true), ADMIN, "开发者不存在");
        assertThat(call(HttpMethod.POST, "/developer/firstAudit", Map.of("auditPass", true), ADMIN).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }

    @Test
    void mjBdTagsAndBaseInfoNeedTheRoles() {
        // Setting only mjCode leaves bdCode as it was, which the read below shows as bd02.
        assertThat(call(HttpMethod.POST, "/developer/set/mj-bd", Map.of("developerId", 6, "mjCode", "mj01"), ADMIN).getBody()).isEqualTo("true");
        assertThat(call(HttpMethod.POST, "/developer/set/tags", Map.of("developerId", 6, "tags", "vip"), ADMIN).getBody()).isEqualTo("true");
        String developer = get("/developer/get?id=6", ADMIN);
        assertThat(JsonPath.<String>read(developer, "$.mjCode")).isEqualTo("mj01");
        assertThat(JsonPath.<String>read(developer, "$.bdCode")).isEqualTo("bd02");
        assertThat(JsonPath.<String>read(developer, "$.tags")).isEqualTo("vip");
        // updateBaseInfo needs both codes, and bdName then resolves from the new bd01.
        assertThat(call(HttpMethod.PUT, "/developer/updateBaseInfo", Map.of("id", 6, "mjCode", "mj02", "bdCode", "bd01"), ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<String>read(get("/developer/get?id=6", ADMIN), "$.bdName")).isEqualTo("Business Developer");

        // Refusals: nothing to change, a role without rights for each endpoint (mj-token,
        // ui-token, bd-token), and a missing developer id.
        refused(HttpMethod.POST, "/developer/set/mj-bd", Map.of("developerId", 6), ADMIN, "请选择需要修改的选项");
        refused(HttpMethod.POST, "/developer/set/mj-bd", Map.of("developerId", 6, "bdCode", "bd01"), "mj-token", "暂无操作权限");
        refused(HttpMethod.POST, "/developer/set/tags", Map.of("developerId", 6), ADMIN, "请选择需要修改的标签");
        refused(HttpMethod.POST, "/developer/set/tags", Map.of("developerId", 6, "tags", "x"), "ui-token", "暂无操作权限");
        refused(HttpMethod.PUT, "/developer/updateBaseInfo", Map.of("mjCode", "mj02", "bdCode", "bd01"), ADMIN, "开发者ID为空");
        refused(HttpMethod.PUT, "/developer/updateBaseInfo", Map.of("id", 6, "mjCode", "mj02"), ADMIN, "请选择需要修改的选项");
        refused(HttpMethod.PUT, "/developer/updateBaseInfo", Map.of("id", 6, "mjCode", "mj02", "bdCode", "bd01"), "bd-token", "暂无操作权限");
    }

    @Test
    void lastLoginIpAndSimulationLogin() {
        // developers 1 and 2 last signed in from the same address: the apps of the other one
        String apps = get("/developer/lastLoginIpInfo?developerId=1", ADMIN);
        // Developer 1 shares its last address with developer 2, so the answer lists developer 2's
        // app; developer 3 shares it with no one and gets an empty array.
        assertThat(JsonPath.<List<String>>read(apps, "$[*].appkey")).containsExactly("key-b1");
        assertThat(JsonPath.<List<String>>read(apps, "$[*].appAlias")).containsExactly("news");
        assertThat(get("/developer/lastLoginIpInfo?developerId=3", ADMIN)).isEqualTo("[]");

        // Only the 200 of simulated login is checked; an empty body is refused with the
        // developerId message.
        assertThat(call(HttpMethod.POST, "/developer/simulation/login", Map.of("developerId", 2), ADMIN).getStatusCode()).isEqualTo(HttpStatus.OK);
        refused(HttpMethod.POST, "/developer/simulation/login", Map.of(), ADMIN, "developerId不能为空");
    }
}
