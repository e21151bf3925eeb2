/*
 * Checks game templates attached to apps. It covers the templates on shelf listed from the
 * activities service, adding templates as the activity leader, paging them with operator names,
 * and the audit cycle. In that cycle a change becomes the active config only after it is audited
 * and the daily sync has run. Each test takes a fresh app id from System.nanoTime so rows from
 * earlier runs or other tests stay out of its pages. The daily sync is started by looking up the
 * registered scheduled task and running it directly, after removing its Redis marker for today.
 */
package com.zennerix.mccms.controller.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

import redis.clients.jedis.Jedis;

class AppGameTemplateControllerTest extends McCmsTestBase {

    /**
     * Token of the activity leader, the role these tests use to add and update templates; the
     * admin token is refused for both.
     */
    static final String LEADER = "hd-token";

    /** Adds a template of a new app as the activity leader; answers its id. */
    Long add(long appId, String code, String mjCode) {
        // Add answers only true, so the new id is read back from the table by app id and code,
        // which the duplicate check keeps unique per app.
        assertThat(call(HttpMethod.POST, "/appGameTemplate/add",
                Map.of("appId", appId, "code", code, "mjCode", mjCode, "jsonConfig", "{\"n\":1}"), LEADER).getBody()).isEqualTo("true");
        return jdbc.queryForObject("select id from app_game_template where app_id = ? and code = ?", Long.class, appId, code);
    }

    @Autowired
    ScheduledTaskHolder scheduler;

    /** Runs the daily task as the scheduler does, once more today. */
    void runDailySync() {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // The marker key ends with today's date, so removing it affects only today's run and
            // leaves markers of other days alone.
            jedis.del("MCCMS:DATA:APP_GAME_TEMPLATE:SYNC:EXEC:" + LocalDate.now());
        }
        // Tasks are matched by their toString ending in the service method name. orElseThrow fails
        // the test when no such task is registered. Running the runnable on the test thread means
        // its effects are in the database when the call returns.
        scheduler.getScheduledTasks().stream().map(ScheduledTask::getTask).filter(task -> task.toString().endsWith("AppGameTemplateServiceImpl.syncData"))
                .findFirst().orElseThrow().getRunnable().run();
    }

    @Test
    void gameTemplatesOnShelfComeFromTheActivitiesService() {
        String page = call(HttpMethod.GET, "/appGameTemplate/activities/gameTemplate/page?current=1&size=10", null, ADMIN).getBody();
        // Two templates are on shelf. With size 1, page 2 holds only the second one, while total
        // stays 2 and pages is 2 (2 records at 1 per page).
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].code")).containsExactly("big_wheel", "scratch_card");
        page = call(HttpMethod.GET, "/appGameTemplate/activities/gameTemplate/page?current=2&size=1", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].code")).containsExactly("scratch_card");
        assertThat(JsonPath.<Integer>read(page, "$.total")).isEqualTo(2);
        assertThat(JsonPath.<Integer>read(page, "$.pages")).isEqualTo(2);
        String one = call(HttpMethod.GET, "/appGameTemplate/activities/gameTemplate/get?id=3", null, ADMIN).getBody();
        assertThat(JsonPath.<String>read(one, "$.name")).isEqualTo("砸金蛋");
    }

    @Test
    void addedTemplatesArePagedWithTheOperatorsName() {
        long appId = System.nanoTime();
        Long wheel = add(appId, "big_wheel", "ui01");
        // The code nobody matches no user, so its mjName in the page is the code itself, while
        // ui01 resolves to its user's name.
        add(appId, "scratch_card", "nobody");

        String page = call(HttpMethod.GET, "/appGameTemplate/page?appId=" + appId, null, ADMIN).getBody();
        // The page lists the newest template first, so the second one added comes before the
        // first.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].code")).containsExactly("scratch_card", "big_wheel");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].mjName")).containsExactly("nobody", "Designer");
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].auditStatus")).containsExactly(0, 0);

        String detail = call(HttpMethod.GET, "/appGameTemplate/get?id=" + wheel, null, ADMIN).getBody();
        assertThat(JsonPath.<String>read(detail, "$.newJsonConfig")).isEqualTo("{\"n\":1}");
        // The added config is answered as newJsonConfig with status 2 and auditStatus 0, so the
        // template is not yet in effect.
        assertThat(JsonPath.<Integer>read(detail, "$.status")).isEqualTo(2);
        assertThat(JsonPath.<String>read(detail, "$.mjName")).isEqualTo("Designer");
    }

    @Test
    void addIsRefusedToOthersTwiceAndWithoutCode() {
        long appId = System.nanoTime();
        add(appId, "big_wheel", "ui01");
        // A second add of the same code to the same app is refused with the duplicate message even
        // without mjCode.
        ResponseEntity<String> again = call(HttpMethod.POST, "/appGameTemplate/add", Map.of("appId", appId, "code", "big_wheel", "jsonConfig", "{}"), LEADER);
        assertThat(again.getBody()).contains("当前游戏已配置在该应用上。");
        assertThat(call(HttpMethod.POST, "/appGameTemplate/add", Map.of("appId", appId, "code", "golden_egg", "jsonConfig", "{}"), ADMIN).getBody())
                .contains("暂无操作权限！");
        assertThat(call(HttpMethod.POST, "/appGameTemplate/add", Map.of("appId", appId, "jsonConfig", "{}"), LEADER).getStatusCode())
                .isEqualTo(HttpStatus.BAD_REQUEST);
    }

    @Test
    void auditAndUpdateFollowTheAuditState() {
        long appId = System.nanoTime();
        Long passed = add(appId, "big_wheel", "ui01");
        Long refused = add(appId, "scratch_card", "ui01");
        Map<String, Object> change = Map.of("id", passed, "jsonConfig", "{\"n\":2}");

        // Order of the steps matters. An update while waiting for audit is refused, and the leader
        // may not audit. The admin passes one template and the ui-token user refuses the other. A
        // second audit of the passed one is refused because it is no longer waiting. Updating a
        // passed template that has not yet taken effect is refused.
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/update", change, LEADER).getBody()).contains("未审核的游戏模板，请勿再次修改。");
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", passed, "auditPass", true), LEADER).getBody()).contains("暂无操作权限！");
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", passed, "auditPass", true), ADMIN).getBody()).isEqualTo("true");
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", refused, "auditPass", false), "ui-token").getBody()).isEqualTo("true");
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", passed, "auditPass", false), ADMIN).getBody())
                .contains("只有待审核状态的数据才可以审核。");
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/update", change, LEADER).getBody()).contains("审核通过但是未生效的游戏模板不允许修改。");
        // the daily sync makes the passed template take effect, and passes the waiting log of its next change
        runDailySync();
        // Only after the sync does the passed template accept a change; auditing that change and
        // syncing again copies it into json_config and marks its log row with audit_status 1.
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/update", change, LEADER).getBody()).isEqualTo("true");
        call(HttpMethod.PUT, "/appGameTemplate/audit", Map.of("id", passed, "auditPass", true), ADMIN);
        runDailySync();
        assertThat(jdbc.queryForObject("select json_config from app_game_template where id = ?", String.class, passed)).isEqualTo("{\"n\":2}");
        assertThat(jdbc.queryForObject("select audit_status from app_game_template_log where app_game_template_id = ?", Integer.class, passed)).isEqualTo(1);

        // A refused template may be changed directly: the change puts it back to audit_status 0
        // with the new config held in new_json_config.
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/update", Map.of("id", refused, "jsonConfig", "{\"n\":3}"), LEADER).getBody()).isEqualTo("true");
        Map<String, Object> row = jdbc.queryForMap("select audit_status, new_json_config from app_game_template where id = ?", refused);
        assertThat(row).containsEntry("audit_status", 0).containsEntry("new_json_config", "{\"n\":3}");
        // An empty jsonConfig fails validation with 400 instead of being stored.
        assertThat(call(HttpMethod.PUT, "/appGameTemplate/update", Map.of("id", refused, "jsonConfig", ""), LEADER).getStatusCode())
                .isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
