/*
 * Exercises the app endpoints over HTTP as different users, each chosen by its token. It covers
 * paging filtered by developer keyword and by the caller's role, reading and updating one app, and
 * auditing apps waiting for audit. Responses are JSON strings read with JsonPath. Update and audit
 * answer the literal true or false, a role refusal comes back as a 500 carrying the message, and a
 * body missing a required field fails with 400.
 */
package com.zennerix.mccms.controller.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Apps of the SSP stand-in's seed (ssp.json): 1-3 are only read, 4-6 are changed here. */
class AppControllerTest extends McCmsTestBase {

    /**
     * Answers only the body without checking the status, so each caller asserts on the content
     * itself.
     */
    private String get(String path, String token) {
        return call(HttpMethod.GET, path, null, token).getBody();
    }

    @Test
    void pageGetAndUpdate() {
        String page = get("/app/page?developerKeyword=Alpha", ADMIN);
        // containsExactly checks both which apps match the keyword and the order the page lists
        // them in.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].appName")).containsExactly("Alpha Runner", "Alpha Puzzle");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].developerName")).containsOnly("Alpha Games");
        // a media manager sees only the apps of his own developers
        assertThat(JsonPath.<List<String>>read(get("/app/page?size=50", "mj-token"), "$.records[*].mjCode")).isNotEmpty().containsOnly("mj01");

        // Update answers true when an app with that id was changed; an id with no app, such as
        // 999, answers false instead of an error.
        assertThat(call(HttpMethod.PUT, "/app/update", Map.of("id", 4, "appName", "Gamma Talk"), ADMIN).getBody()).isEqualTo("true");
        String app = get("/app/get?id=4", ADMIN);
        assertThat(JsonPath.<String>read(app, "$.appName")).isEqualTo("Gamma Talk");
        // Fields left out of the update body keep their values, so the alias stays as seeded while
        // the modifying user is taken from the admin token.
        assertThat(JsonPath.<String>read(app, "$.appAlias")).isEqualTo("chat");
        assertThat(JsonPath.<String>read(app, "$.modifyUser")).isEqualTo("admin");
        assertThat(call(HttpMethod.PUT, "/app/update", Map.of("id", 999, "appName", "x"), ADMIN).getBody()).isEqualTo("false");
    }

    @Test
    void auditPageAndAuditByRole() {
        // status=0 selects apps waiting for audit, narrowed here to the apps of developer 4.
        String page = get("/app/getAuditPage?status=0&developerId=4", ADMIN);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].appName")).containsExactly("Delta Notes", "Delta Clock");

        // A refused audit sets status 2 and stores the refuse reason, as the reads that follow
        // check.
        assertThat(call(HttpMethod.POST, "/app/audit", Map.of("appId", 5, "auditPass", false, "refuseReason", "icon"), ADMIN).getBody()).isEqualTo("true");
        String app = get("/app/get?id=5", ADMIN);
        assertThat(JsonPath.<Integer>read(app, "$.status")).isEqualTo(2);
        assertThat(JsonPath.<String>read(app, "$.refuseReason")).isEqualTo("icon");
        // only apps waiting for audit are audited
        assertThat(call(HttpMethod.POST, "/app/audit", Map.of("appId", 5, "auditPass", true), ADMIN).getBody()).isEqualTo("false");

        ResponseEntity<String> mj = call(HttpMethod.POST, "/app/audit", Map.of("appId", 6, "auditPass", true), "mj-token");
        // A role without audit rights is refused with a 500 and the role message, not with false.
        assertThat(mj.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(mj.getBody()).contains("当前用户角色并无审核操作权限");
        // an operations officer audits as risk control
        assertThat(call(HttpMethod.POST, "/app/audit", Map.of("appId", 6, "auditPass", true), "ui-token").getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/app/get?id=6", ADMIN), "$.status")).isEqualTo(1);
        // Without auditPass the body fails validation, so the answer is 400 before any audit logic
        // runs.
        assertThat(call(HttpMethod.POST, "/app/audit", Map.of("appId", 6), ADMIN).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
