/*
 * Exercises the SDK channel-config endpoints for position pos-c1-tab over HTTP as ADMIN. It checks
 * the results through the list endpoint and, via jdbc, in the change-log table. The first test
 * saves three channels and checks their order, their modifier and that each saved row adds one log
 * row dated today, then switches the BACKUP channel on. The second test sends broken payloads and
 * a bidding position, expects refusal messages, and confirms that the bidding position's channels
 * stay as they were.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** SDK channel configurations of the SSP stand-in's position pos-c1-tab (changed only here); pos-a1-boot is a bidding position. */
class PositionSdkConfigControllerTest extends McCmsTestBase {

    /**
     * Counts today's change-log rows for pos-c1-tab; the test compares the count before and after
     * a save rather than an absolute number, so rows written by earlier runs on the same day do
     * not matter.
     */
    private static final String LOGS = "select count(*) from position_sdk_channel_config_log where position_id = 'pos-c1-tab' and datetime = ?";

    private String add(String positionId, List<Map<String, Object>> configs) {
        return call(HttpMethod.POST, "/position/sdkconfig/addConfig", Map.of("positionId", positionId, "configs", configs), ADMIN).getBody();
    }

    private String configs(String positionId) {
        return call(HttpMethod.GET, "/position/sdkconfig/getConfigList?positionId=" + positionId, null, ADMIN).getBody();
    }

    @Test
    void addConfigIsSavedLoggedAndItsBackupChannelSwitched() {
        // LocalDate.toString gives ISO yyyy-MM-dd text, which is bound as the datetime parameter
        // of LOGS here and in the CSJ log query below.
        String today = LocalDate.now().toString();
        int logs = jdbc.queryForObject(LOGS, Integer.class, today);
        // BXM and BACKUP are sent with ids 1 and 2, while CSJ has no id but carries its app and
        // position ids; the endpoint answers with the text true.
        assertThat(add("pos-c1-tab", List.of(Map.of("id", 1, "channelType", "BXM", "sort", 1, "status", 1),
                Map.of("channelType", "CSJ", "channelApplicationId", "csj-app", "channelPositionId", "csj-pos", "sort", 2, "status", 1),
                Map.of("id", 2, "channelType", "BACKUP", "sort", 3, "status", 0)))).isEqualTo("true");
        String saved = configs("pos-c1-tab");
        assertThat(JsonPath.<List<String>>read(saved, "$[*].channelType")).containsExactly("BXM", "CSJ", "BACKUP");
        assertThat(JsonPath.<List<String>>read(saved, "$[*].modifier")).containsOnly("admin");
        assertThat(JsonPath.<String>read(saved, "$[1].channelPositionId")).isEqualTo("csj-pos");
        // Three channels were sent, so exactly three log rows are added.
        assertThat(jdbc.queryForObject(LOGS, Integer.class, today)).isEqualTo(logs + 3);
        assertThat(jdbc.queryForList("select channel_position_id from position_sdk_channel_config_log where position_id = 'pos-c1-tab'"
                + " and channel_type = 'CSJ' and datetime = ?", String.class, today)).contains("csj-pos");

        // Switching the backup channel on sets status 1 on the BACKUP row, which was saved with
        // status 0.
        assertThat(call(HttpMethod.PUT, "/position/sdkconfig/updateBackupChannelStatus", Map.of("positionId", "pos-c1-tab", "status", 1), ADMIN)
                .getBody()).isEqualTo("true");
        assertThat(JsonPath.<List<Integer>>read(configs("pos-c1-tab"), "$[?(@.channelType == 'BACKUP')].status")).containsExactly(1);
        // a position without a backup channel has nothing to switch
        assertThat(call(HttpMethod.PUT, "/position/sdkconfig/updateBackupChannelStatus", Map.of("positionId", "pos-a2-feed", "status", 1), ADMIN)
                .getBody()).isEqualTo("false");
    }

    @Test
    void addConfigChecksItsArgumentsAndBidding() {
        // Each call breaks one rule and gets the same argument message: an empty config list, a
        // blank positionId, a BXM row missing id and status, the unknown type XX, and a GDT row
        // without channelPositionId.
        assertThat(add("pos-c1-tab", List.of())).contains("请检查参数规则正确");
        assertThat(add("", List.of(Map.of("id", 1, "channelType", "BXM", "sort", 1)))).contains("请检查参数规则正确");
        assertThat(add("pos-c1-tab", List.of(Map.of("channelType", "BXM", "sort", 1)))).contains("请检查参数规则正确");
        assertThat(add("pos-c1-tab", List.of(Map.of("id", 1, "channelType", "XX", "sort", 1)))).contains("请检查参数规则正确");
        assertThat(add("pos-c1-tab", List.of(Map.of("channelType", "GDT", "channelApplicationId", "a", "sort", 1, "status", 1))))
                .contains("请检查参数规则正确");
        // The GDT row here is complete, yet pos-a1-boot is refused with the bidding message, and
        // the list read afterwards still shows only BXM then BACKUP.
        assertThat(add("pos-a1-boot", List.of(Map.of("channelType", "GDT", "channelApplicationId", "a", "channelPositionId", "p",
                "sort", 1, "status", 1)))).contains("当前广告位为bidding广告位");
        assertThat(JsonPath.<List<String>>read(configs("pos-a1-boot"), "$[*].channelType")).containsExactly("BXM", "BACKUP");
    }
}
