/*
 * Tests the scene-setting endpoints: saving a position's scene config with its activities, tickets
 * and entrance creatives, reading each list back, searching and paging positions, and computing
 * entrance-creative statistics. Before each test pos-b1-video and pos-a1-feed are mapped to the
 * DSP with code scene, while pos-a1-boot is mapped to a fresh DSP named after the tag, which keeps
 * it outside the scene DSP. Rows that no endpoint here creates are inserted through jdbc, and each
 * test names its rows with the tag so that runs stay apart.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class SceneSettingControllerTest extends McCmsTestBase {

    private static final String VIDEO = "pos-b1-video";

    /**
     * A unique prefix built from System.nanoTime for each test; it names activities, tickets,
     * creatives, the extra DSP and, in the statistics test, the positions.
     */
    String tag;

    @BeforeEach
    void mapPositionsToTheSceneDsp() {
        tag = "s" + System.nanoTime();
        // Every test's setup runs this insert, so it adds the scene DSP only when it is absent;
        // the select from dual with not exists makes repeat runs a no-op.
        jdbc.update("insert into dsp(dsp_code, dsp_name) select 'scene', 'scene' from dual where not exists (select 1 from dsp where dsp_code = 'scene')");
        jdbc.update("insert into dsp(dsp_code, dsp_name) values (?, ?)", tag, tag);
        // pos-a1-boot is mapped only to the tag's own DSP, which is why the page search for it
        // later finds no record.
        jdbc.update("insert into position_dsp_pos(position_id, dsp_id) select ?, id from dsp where dsp_code = 'scene'"
                + " union all select ?, id from dsp where dsp_code = 'scene' union all select ?, id from dsp where dsp_code = ?",
                VIDEO, "pos-a1-feed", "pos-a1-boot", tag);
    }

    /**
     * Inserts an activity with scene type 2 and the given property, then returns its id as the
     * largest id carrying that name, because the insert itself returns only a row count.
     */
    Long activity(String name, int property) {
        jdbc.update("insert into activity(activity_name, activity_url, activity_state, launch_control, scene_type, activity_property)"
                + " values (?, ?, 0, 7, 2, ?)", name, "https://act/" + name, property);
        return jdbc.queryForObject("select max(id) from activity where activity_name = ?", Long.class, name);
    }

    String get(String path) {
        return call(HttpMethod.GET, path, null, ADMIN).getBody();
    }

    String save(Map<String, Object> config) {
        return call(HttpMethod.POST, "/sceneSetting/saveConfig", config, ADMIN).getBody();
    }

    /**
     * Scene type 2 is the default; creativeSource is left out when null so that the missing-source
     * rule can be tested, and the HashMap copy lets callers add lists and remove keys.
     */
    Map<String, Object> config(String positionId, Object source) {
        Map<String, Object> config = new HashMap<>(Map.of("positionId", positionId, "sceneType", 2));
        if (source != null) {
            config.put("creativeSource", source);
        }
        return config;
    }

    @Test
    void savedConfigIsFoundListedAndPushed() throws Exception {
        // Both activities with property 2 are linked to the config; the property-1 activity
        // matches the keyword too, but the getAllActivity search below does not return it.
        Long first = activity(tag + "-a", 2);
        Long second = activity(tag + "-b", 2);
        activity(tag + "-own", 1);
        Map<String, Object> config = config(VIDEO, 1);
        // The first activity carries dates, a notice and its own URL with a query string; the
        // second is closed with opened 0.
        config.put("sceneActivities", List.of(
                Map.of("activityId", first, "activityUrl", "https://act/a?p=1", "type", 1, "startDate", "2024-06-01", "endDate", "2024-06-30",
                        "opened", 1, "activityNotice", Map.of("title", tag)),
                Map.of("activityId", second, "activityUrl", "https://act/b", "type", 1, "opened", 0)));
        config.put("sceneTickets", List.of(Map.of("ticketName", tag + "-t1", "h5Url", "https://t/1", "rateOfFlow", 50, "opened", 1),
                Map.of("ticketName", tag + "-t2", "h5Url", "https://t/2", "rateOfFlow", 50, "opened", 1)));
        config.put("mediaEntranceCreatives", List.of(Map.of("creativeName", tag + "-c1", "opened", 1),
                Map.of("creativeName", tag + "-c2", "opened", 0)));
        List<String> pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(save(config)).isEqualTo("true"));
        // Exactly one POSITION_SCENE_SETTING message is expected; it contains the second ticket,
        // the closed creative c2 and the activity URL as it was sent.
        assertThat(pushed).filteredOn(m -> m.contains("POSITION_SCENE_SETTING")).singleElement()
                .satisfies(m -> assertThat(m).contains(tag + "-t2", tag + "-c2", "https://act/a?p=1"));

        assertThat(JsonPath.<Integer>read(get("/sceneSetting/get?positionId=" + VIDEO), "$.creativeSource")).isEqualTo(1);
        String activities = get("/sceneSetting/getActivity?positionId=" + VIDEO + "&date=");
        // Activities come back in the order they were sent, while the keyword search below lists
        // them b before a.
        assertThat(JsonPath.<List<String>>read(activities, "$[*].activityName")).containsExactly(tag + "-a", tag + "-b");
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getActivityNotice?positionId=" + VIDEO + "&activityId=" + first),
                "$[*].title")).containsExactly(tag);
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getTicket?positionId=" + VIDEO + "&date="), "$[*].ticketName"))
                .containsExactly(tag + "-t1", tag + "-t2");
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getEntranceCreative?positionId=" + VIDEO + "&date="), "$[*].creativeName"))
                .containsExactly(tag + "-c1", tag + "-c2");
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getAllActivity?sceneType=2&keyword=" + tag), "$[*].activityName"))
                .containsExactly(tag + "-b", tag + "-a");

        // Paging by position keyword gives a single record with scene type 2 and the app name of
        // the position's app.
        String page = get("/sceneSetting/page?positionKeyword=" + VIDEO);
        assertThat(JsonPath.<List<Integer>>read(page, "$.records[*].sceneType")).containsExactly(2);
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].appName")).containsExactly("Beta News");

        // saving again keeps only what is sent
        Integer kept = JsonPath.read(activities, "$[0].id");
        // Only the kept activity is sent, with its id and a new URL, and sceneTickets is dropped
        // from the map; after the save, the ticket list for the position is an empty array.
        config.put("sceneActivities", List.of(Map.of("id", kept, "activityId", first, "activityUrl", "https://act/a2", "type", 1, "opened", 1)));
        config.remove("sceneTickets");
        assertThat(save(config)).isEqualTo("true");
        activities = get("/sceneSetting/getActivity?positionId=" + VIDEO + "&date=");
        assertThat(JsonPath.<List<Integer>>read(activities, "$[*].id")).containsExactly(kept);
        assertThat(JsonPath.<List<String>>read(activities, "$[*].activityUrl")).containsExactly("https://act/a2");
        assertThat(get("/sceneSetting/getTicket?positionId=" + VIDEO + "&date=")).isEqualTo("[]");
    }

    @Test
    void configAndSearchesCheckTheirRules() {
        // Refusals in order: no source, source 9, scene type 9, no entrance creatives, and source
        // 2 on the Tab position pos-c1-tab, each with its own message; the activity search also
        // rejects scene type 9.
        assertThat(save(config(VIDEO, null))).contains("素材来源为空！");
        assertThat(save(config(VIDEO, 9))).contains("素材来源非法！");
        Map<String, Object> config = config(VIDEO, 1);
        config.put("sceneType", 9);
        assertThat(save(config)).contains("场景类型非法！");
        assertThat(save(config(VIDEO, 1))).contains("媒体入口素材不能为空！");
        assertThat(save(config("pos-c1-tab", 2))).contains("广告位类型为Tab聚合页，仅能手动添加素材，无法选择素材库！");
        assertThat(get("/sceneSetting/getAllActivity?sceneType=9")).contains("场景类型非法！");

        // only positions mapped to the scene DSP, and a media manager's own
        assertThat(JsonPath.<Integer>read(get("/sceneSetting/page?positionKeyword=pos-a1-boot"), "$.total")).isZero();
        // mj-token calls as a different user, whose page includes pos-a1-feed but not the video
        // position.
        String own = call(HttpMethod.GET, "/sceneSetting/page?size=100", null, "mj-token").getBody();
        assertThat(JsonPath.<List<String>>read(own, "$.records[*].positionId")).contains("pos-a1-feed").doesNotContain(VIDEO);

        // A search by the keyword alone finds nothing; adding positionScene 3 and
        // informationFlowTemplate 1 yields exactly pos-a1-feed-1.
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getAllPosition?positionId=Runner"), "$[*].positionId")).isEmpty();
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getAllPosition?positionId=Runner&positionScene=3&informationFlowTemplate=1"),
                "$[*].positionId")).containsExactly("pos-a1-feed-1");
    }

    @Test
    void entranceCreativesComeWithTheirStatisticsOrFromTheLibrary() {
        // The fixed ids are deleted first so that a rerun does not collide on the primary key.
        jdbc.update("delete from scene_dsp_entrance_creative where id in (990101, 990102)");
        // The manual creative belongs to the tag position; the library creative has no position at
        // all.
        jdbc.update("insert into scene_dsp_entrance_creative(id, position_id, creative_name, creative_source) values"
                + " (990101, ?, 'manual', 1), (990102, null, 'library', 2)", tag);
        // The tag position uses creative source 1 and the tag-lib position uses source 2.
        jdbc.update("insert into scene_setting(position_id, creative_source) values (?, 1), (?, 2)", tag, tag + "-lib");
        String manual = get("/sceneSetting/getEntranceCreative?positionId=" + tag + "&date=");
        // The test inserts no view or click numbers, so viewPv 1500 and clickPv 45 with an empty
        // date, and viewPv 10 with the given date, come from data already in the database.
        assertThat(JsonPath.<List<Integer>>read(manual, "$[*].viewPv")).containsExactly(1500);
        assertThat(JsonPath.<List<Integer>>read(manual, "$[*].clickPv")).containsExactly(45);
        assertThat(JsonPath.<List<Integer>>read(get("/sceneSetting/getEntranceCreative?positionId=" + tag + "&date=2020-01-01"),
                "$[*].viewPv")).containsExactly(10);

        // A source-2 position without screen settings lists nothing; once screen_type is 2 and
        // screen_value holds both ids, only the creative without a position is returned, not the
        // manual one.
        assertThat(get("/sceneSetting/getEntranceCreative?positionId=" + tag + "-lib&date=")).isEqualTo("[]");
        jdbc.update("update scene_setting set screen_type = 2, screen_value = '990101,990102' where position_id = ?", tag + "-lib");
        assertThat(JsonPath.<List<String>>read(get("/sceneSetting/getEntranceCreative?positionId=" + tag + "-lib&date="),
                "$[*].creativeName")).containsExactly("library");
    }
}
