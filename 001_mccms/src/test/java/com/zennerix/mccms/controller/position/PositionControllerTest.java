/*
 * Covers the position endpoints: paging with filters and role scoping, single reads, updating a
 * position together with its shield strategy links, the parallel SDK switch, auditing by role, the
 * traffic switch and the sync flag. Two helpers wrap the base class's call: get requires a 200
 * before returning the body, and refused posts and then checks both the status and part of the
 * message. This lets the tests tell apart refusals that answer BAD_REQUEST with the DTO name in
 * the body from those that answer INTERNAL_SERVER_ERROR with a message.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Positions of the SSP stand-in's seed (ssp.json): 1-3 are read, 2-5, 7 and 8 are changed here, each by one test. */
class PositionControllerTest extends McCmsTestBase {

    /**
     * Asserting OK here makes a failed read stop at the request instead of at a confusing JsonPath
     * error on an error body.
     */
    private String get(String path) {
        ResponseEntity<String> response = call(HttpMethod.GET, path, null, ADMIN);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.OK);
        return response.getBody();
    }

    /**
     * Always posts; status and message are both checked, so a refusal with the right text but the
     * wrong status still fails.
     */
    private void refused(String path, Object body, String token, HttpStatus status, String message) {
        ResponseEntity<String> response = call(HttpMethod.POST, path, body, token);
        assertThat(response.getStatusCode()).isEqualTo(status);
        assertThat(response.getBody()).contains(message);
    }

    @Test
    void pageWithBackupChannelStatusGetAndAllInfo() {
        String page = get("/position/page?appKeyword=Runner&size=20");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].positionId")).containsExactly("pos-a1-boot", "pos-a1-feed", "pos-a1-feed-1", "pos-a1-feed-2");
        // backupChannelStatus is 1 or 0 for the two top-level positions and null for the two child
        // positions.
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].backupChannelStatus")).containsExactly(1, 0, null, null);
        // a media manager sees only the positions of his own developers
        String mine = call(HttpMethod.GET, "/position/page?size=50", null, "mj-token").getBody();
        // mjCode is the media manager of each row; every row on the page must belong to mj01.
        assertThat(JsonPath.<List<String>>read(mine, "$.records[*].mjCode")).isNotEmpty().containsOnly("mj01");

        // The id parameter is the numeric row id, not the positionId string.
        assertThat(JsonPath.<String>read(get("/position/get?id=3"), "$.appName")).isEqualTo("Beta News");
        String info = get("/position/findAllInfoByPositionId?positionId=pos-a1-boot");
        assertThat(JsonPath.<String>read(info, "$.developerName")).isEqualTo("Alpha Games");
        assertThat(JsonPath.<Integer>read(info, "$.positionScene")).isEqualTo(1);
    }

    @Test
    void updateLinksShieldStrategiesAndParallelSdkConfig() {
        // Two shield strategies are created per run, with nanoTime in their names, so the lookup
        // by strategy_name finds exactly this run's row and its id.
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            String name = "position-test-" + i + "-" + System.nanoTime();
            call(HttpMethod.POST, "/shieldStrategy/add", Map.of("strategyName", name, "shieldKeyword", "kw" + i), ADMIN);
            ids[i] = jdbc.queryForObject("select id from shield_strategy where strategy_name = ?", Long.class, name);
        }
        // shieldStrategyIds is a comma-separated string of the two ids, so the update links both
        // strategies to pos-b1-video.
        Map<String, Object> dto = Map.of("positionId", "pos-b1-video", "positionName", "News video", "basePrice", 2.5,
                "shieldStrategyIds", ids[0] + "," + ids[1]);
        assertThat(call(HttpMethod.PUT, "/position/update", dto, ADMIN).getBody()).isEqualTo("true");
        String refs = get("/position/ref/shieldStrategy/getList?positionId=pos-b1-video");
        // One link row comes back per linked strategy, each with that strategy's keyword joined
        // in.
        assertThat(JsonPath.<List<Integer>>read(refs, "$[*].shieldStrategyId")).containsExactly((int) ids[0], (int) ids[1]);
        assertThat(JsonPath.<List<String>>read(refs, "$[*].shieldKeyword")).containsExactly("kw0", "kw1");
        String position = get("/position/findAllInfoByPositionId?positionId=pos-b1-video");
        assertThat(JsonPath.<String>read(position, "$.positionName")).isEqualTo("News video");
        assertThat(JsonPath.<Double>read(position, "$.basePrice")).isEqualTo(2.5);
        assertThat(JsonPath.<String>read(position, "$.modifyUser")).isEqualTo("admin");

        // the links follow the last update; an unknown position changes nothing
        call(HttpMethod.PUT, "/position/update", Map.of("positionId", "pos-b1-video", "shieldStrategyIds", String.valueOf(ids[1])), ADMIN);
        // The unknown position answers false, and the read below still shows only ids[1], so the
        // links are replaced by the last update rather than added to.
        assertThat(call(HttpMethod.PUT, "/position/update", Map.of("positionId", "nope", "shieldStrategyIds", ""), ADMIN).getBody()).isEqualTo("false");
        assertThat(JsonPath.<List<Integer>>read(get("/position/ref/shieldStrategy/getList?positionId=pos-b1-video"), "$[*].shieldStrategyId"))
                .containsExactly((int) ids[1]);

        // The switch is set through positionId and read back through row id 2.
        assertThat(call(HttpMethod.PUT, "/position/updateParallelSdkConfig", Map.of("positionId", "pos-a1-feed", "parallelSdkConfig", 1), ADMIN)
                .getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/position/get?id=2"), "$.parallelSdkConfig")).isEqualTo(1);
        // Leaving out parallelSdkConfig gives a false body, not an error status.
        assertThat(call(HttpMethod.PUT, "/position/updateParallelSdkConfig", Map.of("positionId", "pos-a1-feed"), ADMIN).getBody()).isEqualTo("false");
    }

    @Test
    void auditPageAndAuditByRole() {
        // Rows 4 and 5 of developer 1 are the ones waiting at status 0, and they are the rows the
        // audit calls below change.
        String page = get("/position/getAuditPage?status=0&developerId=1");
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].id")).containsExactly(4, 5);

        // state 1 passes a position and state 2 refuses it, storing refuseReason on the row.
        assertThat(call(HttpMethod.POST, "/position/auditAdPosition", Map.of("ids", List.of(4), "state", 1), ADMIN).getBody()).isEqualTo("true");
        assertThat(call(HttpMethod.POST, "/position/auditAdPosition", Map.of("ids", List.of(5), "state", 2, "refuseReason", "size"), ADMIN)
                .getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/position/get?id=4"), "$.status")).isEqualTo(1);
        assertThat(JsonPath.<String>read(get("/position/get?id=5"), "$.refuseReason")).isEqualTo("size");
        // only positions waiting for audit are audited
        assertThat(call(HttpMethod.POST, "/position/auditAdPosition", Map.of("ids", Arrays.asList(4, 5), "state", 1), ADMIN).getBody()).isEqualTo("false");

        // state 0 is refused as a bad parameter, the media manager's token is refused for its
        // role, and an empty ids list is rejected with BAD_REQUEST naming the DTO.
        refused("/position/auditAdPosition", Map.of("ids", List.of(5), "state", 0), ADMIN, HttpStatus.INTERNAL_SERVER_ERROR, "参数不正确");
        refused("/position/auditAdPosition", Map.of("ids", List.of(5), "state", 1), "mj-token", HttpStatus.INTERNAL_SERVER_ERROR, "当前用户角色并无审核操作权限");
        refused("/position/auditAdPosition", Map.of("ids", List.of(), "state", 1), ADMIN, HttpStatus.BAD_REQUEST, "positionAuditDTO");
    }

    @Test
    void switchAndSyncToInteract() {
        // closedFlag is sent as a boolean and stored as 1 on row 7.
        assertThat(call(HttpMethod.POST, "/position/positionSwitch", Map.of("positionId", "pos-a1-feed-1", "closedFlag", true), ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/position/get?id=7"), "$.closedFlag")).isEqualTo(1);
        // An unknown positionId is refused with INTERNAL_SERVER_ERROR, while an empty one is
        // rejected earlier with BAD_REQUEST naming the DTO.
        refused("/position/positionSwitch", Map.of("positionId", "nope", "closedFlag", true), ADMIN, HttpStatus.INTERNAL_SERVER_ERROR, "开关广告位失败");
        refused("/position/positionSwitch", Map.of("positionId", "", "closedFlag", true), ADMIN, HttpStatus.BAD_REQUEST, "positionStatusSwitchDTO");

        // positionIdsStr travels in the query string with no body; success sets syncInteract to 1
        // on row 8.
        assertThat(call(HttpMethod.POST, "/position/syncPositionToInteract?positionIdsStr=pos-a1-feed-2", null, ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(get("/position/get?id=8"), "$.syncInteract")).isEqualTo(1);
        // One unknown id in the comma-separated list makes the call fail with
        // INTERNAL_SERVER_ERROR.
        refused("/position/syncPositionToInteract?positionIdsStr=pos-a1-feed-2,nope", null, ADMIN, HttpStatus.INTERNAL_SERVER_ERROR,
                "同步广告位到互动开发者平台失败");
    }
}
