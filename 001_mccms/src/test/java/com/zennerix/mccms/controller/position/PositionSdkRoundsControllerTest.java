/*
 * Drives the SDK rounds endpoints for a fresh position id in each test, posting rounds that each
 * hold a list of channel configs. Results are checked through getConfigList, through row counts in
 * three tables and through the cache push captured by Pushes.during. The first test follows one
 * position through creation, replacement of a round by its id and clearing with an empty list. The
 * second test sends rule-breaking rounds and checks that none of them leaves a row behind.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class PositionSdkRoundsControllerTest extends McCmsTestBase {

    /**
     * Builds one round; the HashMap copy makes the map mutable so that id can be put in
     * afterwards, because Map.of rejects null values and new rounds are sent with a null id.
     */
    private static Map<String, Object> round(Object id, int sort, int timeout, int maxWaitTime, int status, List<Map<String, Object>> configs) {
        Map<String, Object> round = new HashMap<>(Map.of("sort", sort, "timeout", timeout, "maxWaitTime", maxWaitTime, "status", status,
                "sdkRoundsConfigList", configs));
        round.put("id", id);
        return round;
    }

    /**
     * BXM carries a CPM range instead of app and position ids; the refusal test shows that a BXM
     * row without minCpm and maxCpm is refused.
     */
    private static final Map<String, Object> BXM = Map.of("channelType", "BXM", "sort", 1, "status", 1, "minCpm", 1, "maxCpm", 5);

    /**
     * Other channels get avgCpm 3 and ids derived from their type, so channel("GDT", 1, 0) has
     * channelPositionId GDT-pos, the value the saved list is later checked against.
     */
    private static Map<String, Object> channel(String type, int sort, int status) {
        return Map.of("channelType", type, "sort", sort, "status", status, "avgCpm", 3, "channelApplicationId", type + "-app",
                "channelPositionId", type + "-pos");
    }

    private String add(String positionId, List<Map<String, Object>> rounds) {
        return call(HttpMethod.POST, "/position/sdkRounds/addConfig", Map.of("positionId", positionId, "sdkRoundsList", rounds), ADMIN).getBody();
    }

    /**
     * The table name is concatenated into the SQL, so only the fixed table names used in this
     * class go there; the position id is bound as a parameter.
     */
    private int count(String table, String positionId) {
        return jdbc.queryForObject("select count(*) from " + table + " where position_id = ?", Integer.class, positionId);
    }

    @Test
    void roundsAreSavedPushedReplacedAndCleared() throws Exception {
        // The nanoTime suffix makes the position id unique, so every count for it starts at zero.
        String positionId = "rounds-" + System.nanoTime();
        // Round 1 is open with BXM and CSJ open and KS closed, and round 2 is closed; the returned
        // list holds the messages seen on ADX_SERVICE_CACHE_PUSH_NT while the save runs.
        List<String> pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(add(positionId, List.of(
                round(null, 1, 500, 300, 1, List.of(BXM, channel("CSJ", 2, 1), channel("KS", 3, 0))),
                round(null, 2, 800, 800, 0, List.of(channel("GDT", 1, 0)))))).isEqualTo("true"));
        // Other messages may arrive on the same topic, so the one for this save is picked by the
        // position id it contains.
        String message = pushed.stream().filter(m -> m.contains(positionId)).findFirst().orElseThrow();
        assertThat(JsonPath.<String>read(message, "$.service")).isEqualTo("POSITION_SDK_ROUNDS");
        // only the open rounds with their open channels are pushed
        assertThat(JsonPath.<List<Integer>>read(message, "$.data[*].timeout")).containsExactly(500);
        assertThat(JsonPath.<List<String>>read(message, "$.data[0].roundsConfigList[*].channelType")).containsExactly("BXM", "CSJ");

        // Unlike the push, the saved view keeps everything, including closed rounds and closed
        // channels, in sort order.
        String saved = call(HttpMethod.GET, "/position/sdkRounds/getConfigList?positionId=" + positionId, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(saved, "$.sdkRoundsList[*].sort")).containsExactly(1, 2);
        assertThat(JsonPath.<List<String>>read(saved, "$.sdkRoundsList[0].sdkRoundsConfigList[*].channelType")).containsExactly("BXM", "CSJ", "KS");
        assertThat(JsonPath.<List<String>>read(saved, "$.sdkRoundsList[1].sdkRoundsConfigList[*].channelPositionId")).containsExactly("GDT-pos");
        // Four channels were saved in total (three in round 1 plus one in round 2), giving four
        // log rows.
        assertThat(count("position_sdk_channel_config_log", positionId)).isEqualTo(4);

        // a round sent with its id is updated, the rounds not sent are removed with their channels
        Integer first = JsonPath.read(saved, "$.sdkRoundsList[0].id");
        // Only the first round is sent, with its id, a timeout of 600 in place of 500 and the
        // single channel BD.
        assertThat(add(positionId, List.of(round(first, 1, 600, 600, 1, List.of(channel("BD", 1, 1)))))).isEqualTo("true");
        saved = call(HttpMethod.GET, "/position/sdkRounds/getConfigList?positionId=" + positionId, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Integer>>read(saved, "$.sdkRoundsList[*].id")).containsExactly(first);
        assertThat(JsonPath.<List<Integer>>read(saved, "$.sdkRoundsList[*].timeout")).containsExactly(600);
        assertThat(JsonPath.<List<String>>read(saved, "$.sdkRoundsList[0].sdkRoundsConfigList[*].channelType")).containsExactly("BD");
        // Only the BD channel row is left, so the three old channels of round 1 and the channel of
        // round 2 are gone.
        assertThat(count("position_sdk_rounds_config", positionId)).isEqualTo(1);

        // An empty round list removes every round and channel row, after which the list endpoint
        // reports sdkRoundsList as null.
        assertThat(add(positionId, List.of())).isEqualTo("true");
        assertThat(count("position_sdk_rounds", positionId) + count("position_sdk_rounds_config", positionId)).isZero();
        assertThat(JsonPath.<Object>read(call(HttpMethod.GET, "/position/sdkRounds/getConfigList?positionId=" + positionId, null, ADMIN)
                .getBody(), "$.sdkRoundsList")).isNull();
    }

    @Test
    void addConfigChecksRoundsAndChannels() {
        String positionId = "rounds-" + System.nanoTime();
        // All these rounds are open, and each call breaks one rule: every channel closed,
        // maxWaitTime 600 above timeout 500, a timeout and wait of 0, BXM without its CPM range,
        // CSJ without app and position ids, and the unknown type XX.
        assertThat(add(positionId, List.of(round(null, 1, 500, 300, 1, List.of(channel("CSJ", 1, 0)))))).contains("开启的轮次至少需要开启一个渠道");
        assertThat(add(positionId, List.of(round(null, 1, 500, 600, 1, List.of(BXM))))).contains("最大等待时间不能超过超时时间");
        assertThat(add(positionId, List.of(round(null, 1, 0, 0, 1, List.of(BXM))))).contains("请检查参数规则正确");
        assertThat(add(positionId, List.of(round(null, 1, 500, 300, 1, List.of(Map.of("channelType", "BXM", "sort", 1, "status", 1))))))
                .contains("请检查参数规则正确");
        assertThat(add(positionId, List.of(round(null, 1, 500, 300, 1, List.of(BXM, Map.of("channelType", "CSJ", "sort", 2, "status", 1))))))
                .contains("请检查参数规则正确");
        assertThat(add(positionId, List.of(round(null, 1, 500, 300, 1, List.of(channel("XX", 1, 1)))))).contains("请检查参数规则正确");
        // A blank position id is refused with a message that names positionSdkRoundsAllConfigDTO
        // instead of the argument message.
        assertThat(add("", List.of())).contains("positionSdkRoundsAllConfigDTO");
        // None of the refused calls stored a round for the position.
        assertThat(count("position_sdk_rounds", positionId)).isZero();
    }
}
