/*
 * Checks the facade calls that add DSP slots and app entrances for interactive ad positions. Each
 * scenario first removes the position's default, price, slot and config rows. It then calls the
 * facade with a fresh dspPosid from System.nanoTime and reads the result back through slots, which
 * joins each slot to its config and orders by priority. entrance asks the service at stubs.url
 * whether that dspPosid was linked as an app entrance.
 */
package com.zennerix.mccms.facade;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpMethod;

/** DSP slots of the SSP stand-in's positions pos-a2-feed and pos-a1-feed-2 (their rows are cleared first). */
class PositionDspPosFacadeServiceImplTest extends McCmsTestBase {

    /**
     * This is the base URL that entrance queries, taken from the stubs.url property.
     */
    @Value("${stubs.url}")
    private String stubs;

    private void clean(String positionId) {
        // Table names come from this fixed list because they are concatenated into the SQL; the
        // position id is bound as a parameter.
        for (String table : List.of("dsp_pos_default", "position_dsp_pos_price_config", "position_dsp_pos", "position_dsp_pos_config")) {
            jdbc.update("delete from " + table + " where position_id = ?", positionId);
        }
    }

    private String facade(String method, String positionId, String dspPosid) {
        return call(HttpMethod.POST, "/facade/positionDspPos/" + method + "?positionId=" + positionId + "&dspPosid=" + dspPosid, null, null).getBody();
    }

    private List<Map<String, Object>> slots(String positionId) {
        return jdbc.queryForList("select c.name, c.start, c.end, p.dsp_id, p.dsp_posid, p.dsp_appid, p.priority, p.avg_type from position_dsp_pos p "
                + "join position_dsp_pos_config c on c.id = p.config_id where p.position_id = ? order by p.priority", positionId);
    }

    /** whether the adsmedia stand-in knows the interactive position as an app entrance */
    private boolean entrance(String positionId) {
        // The dspPosid is passed as positionId, and returnValue is null when the service does not
        // know it.
        return JsonPath.read(rest.getForObject(stubs + "/facade/appEntrance/getUrl?positionId=" + positionId, String.class), "$.returnValue") != null;
    }

    @Test
    void inspireVideoAddsPanguOnceAndLinksTheEntrance() {
        // a position without slots gets the default config with Pangu, on the default slot configured for it
        clean("pos-a2-feed");
        // This default row supplies the app id and slot id that the slot of the new default config
        // is expected to carry.
        jdbc.update("insert into dsp_pos_default(position_id, app_id, app_package_name, point_position_id) values ('pos-a2-feed', 'h5-app', 'com.h5', 'h5-slot')");
        String entrance = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncInspireVideoDsp", "pos-a2-feed", entrance)).isEqualTo("true");
        // The result is one slot in a config named 默认配置 spanning 0 to 99, with dsp_id 42 and the
        // default row's h5-slot and h5-app.
        assertThat(slots("pos-a2-feed")).singleElement().satisfies(s -> assertThat(s).containsEntry("name", "默认配置").containsEntry("start", 0)
                .containsEntry("end", 99).containsEntry("dsp_id", 42L).containsEntry("dsp_posid", "h5-slot").containsEntry("dsp_appid", "h5-app"));
        assertThat(entrance(entrance)).isTrue();

        // a position with slots gets Pangu in its first config, after the last listed slot, once
        clean("pos-a1-feed-2");
        // One slot t1 at priority 3 is saved through the admin endpoint, so the facade has to
        // append after it.
        Map<String, Object> slot = Map.of("dspId", 1, "dspPosid", "t1", "dspAppid", "a1", "priority", 3, "opened", 1, "avgType", 1, "cpcControl", 0);
        call(HttpMethod.POST, "/positionDspPos/saveConfig", Map.of("positionId", "pos-a1-feed-2", "positionDspPosConfigs",
                List.of(Map.of("name", "A", "start", 0, "end", 99, "positionDspPosList", List.of(slot)))), ADMIN);
        String second = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncInspireVideoDsp", "pos-a1-feed-2", second)).isEqualTo("true");
        // The added slot takes priority 3 + 1 = 4 and avg_type 0, while t1 keeps avg_type 1.
        assertThat(slots("pos-a1-feed-2")).extracting(s -> s.get("dsp_posid") + "/" + s.get("priority") + "/" + s.get("avg_type"))
                .containsExactly("t1/3/1", second + "/4/0");
        assertThat(entrance(second)).isTrue();
        // A second call for the same position adds no slot and links no entrance for its new
        // dspPosid.
        String third = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncInspireVideoDsp", "pos-a1-feed-2", third)).isEqualTo("true");
        assertThat(slots("pos-a1-feed-2")).hasSize(2);
        assertThat(entrance(third)).isFalse();

        // a first config without slots gets Pangu as its first priority
        clean("pos-a2-feed");
        // This config has no slots, and clean has already removed the default config made in the
        // first scenario.
        jdbc.update("insert into position_dsp_pos_config(position_id, name, start, end) values ('pos-a2-feed', 'E', 0, 99)");
        String fourth = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncInspireVideoDsp", "pos-a2-feed", fourth)).isEqualTo("true");
        assertThat(slots("pos-a2-feed")).extracting(s -> s.get("name") + "/" + s.get("dsp_posid") + "/" + s.get("priority")).containsExactly("E/" + fourth + "/1");

        // An unknown positionId is refused with the position-not-found message.
        assertRefused(call(HttpMethod.POST, "/facade/positionDspPos/addSspSyncInspireVideoDsp?positionId=nope&dspPosid=x", null, null), "广告位不存在。");
    }

    @Test
    void pictureLinksTheEntranceOnlyAndVideotexDoesNothing() {
        // addSspSyncInspirePg answers true and links the entrance. addSspSyncVideotexDsp also
        // answers true, but leaves no entrance for its dspPosid.
        String picture = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncInspirePg", "pos-a1-feed", picture)).isEqualTo("true");
        assertThat(entrance(picture)).isTrue();
        String videotex = "ia-" + System.nanoTime();
        assertThat(facade("addSspSyncVideotexDsp", "pos-a1-feed", videotex)).isEqualTo("true");
        assertThat(entrance(videotex)).isFalse();
    }
}
