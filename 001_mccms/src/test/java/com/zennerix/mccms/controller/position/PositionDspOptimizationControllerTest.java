/*
 * Checks that saving a position's DSP optimization status needs a traffic-split config for that
 * position, and that each save publishes one cache push naming the service, the position and the
 * new status. Pushes.during gathers the messages on the given channel while the lambda runs. A
 * second save that carries the row id updates that row in place.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class PositionDspOptimizationControllerTest extends McCmsTestBase {

    private String update(Map<String, Object> body) {
        return call(HttpMethod.POST, "/positionDspOptimization/update", body, ADMIN).getBody();
    }

    @Test
    void savedThenChangedAndPushedOnlyForPositionsWithTrafficConfig() throws Exception {
        String position = "opt-" + System.nanoTime();
        // Without a position_dsp_pos_config row the save is refused, so a config covering buckets
        // 0 to 99 is inserted first.
        jdbc.update("insert into position_dsp_pos_config(position_id, name, start, end) values (?, 'A', 0, 99)", position);

        List<String> pushes = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(update(Map.of("positionId", position, "status", 1))).isEqualTo("true"));
        assertThat(pushes).hasSize(1);
        assertThat(JsonPath.<String>read(pushes.get(0), "$.service")).isEqualTo("POSITION_DSP_OPTIMIZATION");
        assertThat(JsonPath.<String>read(pushes.get(0), "$.parameters.positionId")).isEqualTo(position);
        assertThat(JsonPath.<Integer>read(pushes.get(0), "$.data.status")).isEqualTo(1);

        String saved = call(HttpMethod.GET, "/positionDspOptimization/get?positionId=" + position, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(saved, "$.status")).isEqualTo(1);
        // Passing the saved id updates that row; the query below then finds exactly one row for
        // the position, now at status 0.
        assertThat(update(Map.of("id", JsonPath.read(saved, "$.id"), "positionId", position, "status", 0))).isEqualTo("true");
        assertThat(jdbc.queryForList("select status from position_dsp_optimization where position_id = ?", Integer.class, position)).containsExactly(0);

        // An unknown position gives an empty body on read and a refusal on save.
        assertThat(call(HttpMethod.GET, "/positionDspOptimization/get?positionId=none-" + position, null, ADMIN).getBody()).isNull();
        assertRefused(call(HttpMethod.POST, "/positionDspOptimization/update", Map.of("positionId", "none-" + position, "status", 1), ADMIN),
                "流量分配当前无配置!");
    }
}
