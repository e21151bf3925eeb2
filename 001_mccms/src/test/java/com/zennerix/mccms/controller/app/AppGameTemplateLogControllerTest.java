/*
 * Follows one template, refused on audit and then updated, through the update log. Paging with
 * auditStatus 0 lists the waiting change. Paging without an audit state lists passed changes, of
 * which there are none yet. Paging without the template id fails validation.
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

class AppGameTemplateLogControllerTest extends McCmsTestBase {

    @Test
    void updatesOfARefusedTemplateAreLoggedAndPagedByAuditState() {
        long appId = System.nanoTime();
        call(HttpMethod.POST, "/appGameTemplate/add", Map.of("appId", appId, "code", "big_wheel", "jsonConfig", "{\"n\":1}"), "hd-token");
        Long id = jdbc.queryForObject("select id from app_game_template where app_id = ?", Long.class, appId);
        call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", id, "auditPass", false), ADMIN);
        // changeJsonConfig is a description of the change; the log's jsonConfig field answers this
        // text rather than the new config.
        call(HttpMethod.PUT, "/appGameTemplate/update", Map.of("id", id, "jsonConfig", "{\"n\":2}", "changeJsonConfig", "n:1->2"), "hd-token");

        String waiting = call(HttpMethod.GET, "/appGameTemplateLog/page?auditStatus=0&appGameTemplateId=" + id, null, ADMIN).getBody();
        // The waiting log row carries the description sent with the update and the leader who made
        // it.
        assertThat(JsonPath.<List<String>>read(waiting, "$.records[*].jsonConfig")).containsExactly("n:1->2");
        assertThat(JsonPath.<List<String>>read(waiting, "$.records[*].createUserr")).containsExactly("hd01");
        // without an audit state, the passed ones
        String passed = call(HttpMethod.GET, "/appGameTemplateLog/page?appGameTemplateId=" + id, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(passed, "$.total")).isZero();
        // With no parameters at all, including the template id, the request fails with 400.
        assertThat(call(HttpMethod.GET, "/appGameTemplateLog/page", null, ADMIN).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
