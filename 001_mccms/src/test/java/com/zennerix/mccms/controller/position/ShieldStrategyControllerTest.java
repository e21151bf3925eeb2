/*
 * Walks shield strategies through add, paging, lookup by ids, update, refusal of invalid input,
 * linking to positions and deletion, all as ADMIN over HTTP. Position links are inserted directly
 * into position_shield_strategy_ref, because the test only checks reading and removing them. The
 * position names shown for the links come from position data that the test does not create.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class ShieldStrategyControllerTest extends McCmsTestBase {

    private String get(String path) {
        return call(HttpMethod.GET, path, null, ADMIN).getBody();
    }

    @Test
    void addPageUpdateLinkedPositionsAndDelete() {
        // The nanoTime suffix lets the keyword page match only this run's two strategies.
        String name = "shield-" + System.nanoTime();
        // Each strategy has exactly one value set, a keyword or an iOS id; the refusals below show
        // that at least one value is required.
        assertThat(call(HttpMethod.POST, "/shieldStrategy/add", Map.of("strategyName", name + "-a", "shieldKeyword", "casino"), ADMIN).getBody()).isEqualTo("true");
        assertThat(call(HttpMethod.POST, "/shieldStrategy/add", Map.of("strategyName", name + "-b", "iosId", "123"), ADMIN).getBody()).isEqualTo("true");
        String page = get("/shieldStrategy/page?keyword=" + name);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].strategyName")).containsExactly(name + "-a", name + "-b");
        List<Integer> ids = JsonPath.read(page, "$.records[*].id");
        // getList returns items with a name field, here for the second id only.
        assertThat(JsonPath.<List<String>>read(get("/shieldStrategy/getList?ids=" + ids.get(1)), "$[*].name")).containsExactly(name + "-b");

        // The update renames the second strategy to the -c name, which the final list uses to
        // confirm that deletion removed it.
        Map<String, Object> changed = Map.of("id", ids.get(1), "strategyName", name + "-c", "androidPackageName", "com.rival");
        assertThat(call(HttpMethod.PUT, "/shieldStrategy/update", changed, ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<String>read(get("/shieldStrategy/get?id=" + ids.get(1)), "$.androidPackageName")).isEqualTo("com.rival");

        // A blank name, no value at all, an update without id, and an update with an id but no
        // value each get their own message through assertRefused.
        assertRefused(call(HttpMethod.POST, "/shieldStrategy/add", Map.of("strategyName", "", "shieldKeyword", "x"), ADMIN), "屏蔽策略名称不能为空！");
        assertRefused(call(HttpMethod.POST, "/shieldStrategy/add", Map.of("strategyName", name), ADMIN), "屏蔽策略值不能全部为空！");
        assertRefused(call(HttpMethod.PUT, "/shieldStrategy/update", Map.of("strategyName", name, "iosId", "1"), ADMIN), "ID不能为空！");
        assertRefused(call(HttpMethod.PUT, "/shieldStrategy/update", Map.of("id", ids.get(1), "strategyName", name), ADMIN), "屏蔽策略值不能全部为空！");

        // the positions linked to a strategy, with their names from the SSP stand-in
        for (String position : List.of("pos-a2-boot", "pos-a1-feed-1")) {
            jdbc.update("insert into position_shield_strategy_ref(position_id, shield_strategy_id, create_user) values (?, ?, 'admin')", position, ids.get(0));
        }
        String linked = get("/shieldStrategy/relation/position/getPage?id=" + ids.get(0));
        // The linked positions come back with pos-a1-feed-1 first, so deleting records[0] removes
        // that link and leaves only pos-a2-boot.
        assertThat(JsonPath.<List<String>>read(linked, "$.records[*].positionName")).containsExactly("Runner feed, first floor", "Puzzle splash");
        assertThat(call(HttpMethod.DELETE, "/shieldStrategy/relation/position/delete?id=" + JsonPath.read(linked, "$.records[0].id"), null, ADMIN).getBody())
                .isEqualTo("true");
        assertThat(JsonPath.<List<String>>read(get("/shieldStrategy/relation/position/getPage?id=" + ids.get(0)), "$.records[*].positionId"))
                .containsExactly("pos-a2-boot");

        // Deleting the renamed strategy drops the -c name from the full list, while the -a
        // strategy stays.
        assertThat(call(HttpMethod.DELETE, "/shieldStrategy/delete?id=" + ids.get(1), null, ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<List<String>>read(get("/shieldStrategy/getList"), "$[*].name")).contains(name + "-a").doesNotContain(name + "-c");
    }
}
