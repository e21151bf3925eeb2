/*
 * Manages review refusal reasons through the admin endpoints and reads them back through the
 * facade endpoints, which are called without a token. Both reasons share one unique text, so the
 * page query finds only them. One is updated and the other marked deleted, and the facade list and
 * the lookup by ids reflect both changes.
 */
package com.zennerix.mccms.controller.sys;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class ReviewRefuseConfigControllerTest extends McCmsTestBase {

    @Test
    void reasonsAreManagedAndListedByTheFacade() {
        String reason = "r" + System.nanoTime();
        call(HttpMethod.POST, "/reviewRefuseConfig/add", Map.of("sector", 2, "refuseReason", reason, "advise", "a1"), ADMIN);
        call(HttpMethod.POST, "/reviewRefuseConfig/add", Map.of("sector", 2, "refuseReason", reason, "advise", "a2"), ADMIN);
        String page = call(HttpMethod.GET, "/reviewRefuseConfig/page?refuseReason=" + reason, null, ADMIN).getBody();
        // The page order is not relied on: advise is checked in any order, and ids.get(0) and
        // ids.get(1) are simply the two rows in whatever order they came back.
        List<Integer> ids = JsonPath.read(page, "$.records[*].id");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].advise")).containsExactlyInAnyOrder("a1", "a2");
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].deleted")).containsOnly(0);

        call(HttpMethod.PUT, "/reviewRefuseConfig/update", Map.of("id", ids.get(0), "refuseReason", reason, "showReason", "s1"), ADMIN);
        // Setting deleted to 1 marks the second row, so the facade list filtered on deleted 0
        // leaves it out.
        call(HttpMethod.PUT, "/reviewRefuseConfig/updateStatus", Map.of("id", ids.get(1), "deleted", 1), ADMIN);

        String valid = call(HttpMethod.POST, "/facade/reviewRefuseConfig/list", Map.of("sector", 2, "deleted", 0), null).getBody();
        assertThat(JsonPath.<List<Integer>>read(valid, "$[*].id")).contains(ids.get(0)).doesNotContain(ids.get(1));
        // listByIds returns both rows whatever their deleted flag; only the updated one has
        // showReason s1, while the other has none.
        String byIds = call(HttpMethod.GET, "/facade/reviewRefuseConfig/listByIds?ids=" + ids.get(0) + "," + ids.get(1), null, null).getBody();
        assertThat(JsonPath.<List<String>>read(byIds, "$[*].showReason")).containsExactlyInAnyOrder("s1", null);
        assertThat(JsonPath.<List<String>>read(byIds, "$[*].refuseReason")).containsOnly(reason);
    }

    @Test
    void missingIdStatusOrRowIsRefused() {
        // A missing id, the id -1 that matches no row, and a missing deleted value each get their
        // own message.
        assertRefused(call(HttpMethod.PUT, "/reviewRefuseConfig/update", Map.of("advise", "x"), ADMIN), "ID 不能为空！");
        assertRefused(call(HttpMethod.PUT, "/reviewRefuseConfig/update", Map.of("id", -1), ADMIN), "数据 不存在！");
        assertRefused(call(HttpMethod.PUT, "/reviewRefuseConfig/updateStatus", Map.of("deleted", 1), ADMIN), "ID 不能为空！");
        assertRefused(call(HttpMethod.PUT, "/reviewRefuseConfig/updateStatus", Map.of("id", 1), ADMIN), "deleted 不能为空！");
        assertRefused(call(HttpMethod.PUT, "/reviewRefuseConfig/updateStatus", Map.of("id", -1, "deleted", 1), ADMIN), "数据 不存在！");
    }
}
