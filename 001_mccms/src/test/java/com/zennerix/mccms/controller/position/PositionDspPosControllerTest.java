/*
 * Covers saving, reading and validating a position's DSP traffic split. A position holds configs,
 * each covering a bucket range with DSP slots that carry a priority, a bidding type, price
 * intervals and bound review creatives. Helpers build the request maps, and save posts the whole
 * set together with the modifyTime the caller last read. The tests also cover the push sent after
 * a save, the Redis lock key that blocks a save, today's figures joined into slots, and the
 * flow-switch page with its base price.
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
import redis.clients.jedis.Jedis;

/** DSP slots of the SSP stand-in's positions pos-a1-boot, pos-a1-feed, pos-a2-boot and pos-c1-tab (their rows are cleared first). */
class PositionDspPosControllerTest extends McCmsTestBase {

    /**
     * tbl_ad_rules is keyed by target_id_supplement and the four slot tables by position_id, so
     * each test starts with no rows for its position in any of them.
     */
    private void clean(String positionId) {
        jdbc.update("delete from tbl_ad_rules where target_id_supplement = ?", positionId);
        for (String table : List.of("dsp_pos_creative_review_relate", "position_dsp_pos_price_config", "position_dsp_pos", "position_dsp_pos_config")) {
            jdbc.update("delete from " + table + " where position_id = ?", positionId);
        }
    }

    /**
     * max(id) picks this call's row even if the name already exists; callers add nanoTime to the
     * name anyway.
     */
    private long dsp(String name) {
        jdbc.update("insert into dsp(dsp_code, dsp_name) values (?, ?)", name, name);
        return jdbc.queryForObject("select max(id) from dsp where dsp_name = ?", Long.class, name);
    }

    /**
     * One config: a bucket range from start to end and its slots; the ranges of all configs must
     * together cover 0 to 99 without overlap.
     */
    private static Map<String, Object> config(String name, int start, int end, Object... slots) {
        return Map.of("name", name, "start", start, "end", end, "positionDspPosList", List.of(slots));
    }

    /**
     * more is read as key, value pairs that add to or override the defaults: slot(b, 1, "avgType",
     * 1) sets avgType 1. A HashMap is used because Map.of rejects both later puts and null values
     * such as avgType null.
     */
    private static Map<String, Object> slot(long dspId, int priority, Object... more) {
        Map<String, Object> slot = new HashMap<>(Map.of("dspId", dspId, "dspPosid", "tag-" + dspId + "-" + priority, "dspAppid", "app-" + dspId,
                "priority", priority, "opened", 1, "avgType", 0));
        // An odd-length more would fail on more[i + 1], so callers always pass whole pairs.
        for (int i = 0; i < more.length; i += 2) {
            slot.put((String) more[i], more[i + 1]);
        }
        return slot;
    }

    /**
     * modifyTime is put on its own because it may be null, which Map.of would reject.
     */
    private String save(String positionId, Object modifyTime, Object... configs) {
        Map<String, Object> body = new HashMap<>(Map.of("positionId", positionId, "positionDspPosConfigs", List.of(configs)));
        body.put("modifyTime", modifyTime);
        return call(HttpMethod.POST, "/positionDspPos/saveConfig", body, ADMIN).getBody();
    }

    private String getConfig(String positionId) {
        return call(HttpMethod.GET, "/positionDspPos/getConfig?positionId=" + positionId, null, ADMIN).getBody();
    }

    @Test
    void saveReadUpdateAndPush() throws Exception {
        // New DSPs and a new review creative keep the saved slots specific to this run.
        clean("pos-a1-boot");
        long a = dsp("dsppos-a-" + System.nanoTime());
        long b = dsp("dsppos-b-" + System.nanoTime());
        String review = "cr-" + System.nanoTime();
        jdbc.update("insert into creative_review(id, title, type, img_url) values (?, 'Poster', 2, 'http://img/p.png')", review);

        // Config A covers buckets 0 to 49 with two slots: a with probe, app direct and one open
        // review creative; b with avgType 1, cpcControl 0 and one price interval from 0 to 23.
        // Config B covers 50 to 99.
        List<String> pushes = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(save("pos-a1-boot", null,
                config("A", 0, 49,
                        slot(a, 2, "probe", 10, "mediaAppDirect", "1-com.a", "creativeReviewPosRelate", List.of(Map.of("creativeReviewId", review, "isOpen", 1))),
                        slot(b, 1, "avgType", 1, "cpcControl", 0, "positionDspPosPriceConfigs", List.of(Map.of("startTime", 0, "endTime", 23, "biddingCoefficient", 1.5)))),
                config("B", 50, 99, slot(b, 1)))).isEqualTo("true"));
        // One save gives exactly one push on the channel, and its first dispatcher DSP entry
        // carries the bound review creative's id.
        assertThat(pushes).hasSize(1);
        assertThat(JsonPath.<String>read(pushes.get(0), "$.service")).isEqualTo("DISPATCHERAB");
        assertThat(JsonPath.<List<String>>read(pushes.get(0), "$.data.dispatcherConfigCaches[0].dispatcherDspCaches[0].creativeReviewIdList")).containsExactly(review);

        String read = getConfig("pos-a1-boot");
        assertThat(JsonPath.<List<String>>read(read, "$.positionDspPosConfigs[*].name")).containsExactly("A", "B");
        // Slots come back with priority 2 then 1, the order in which they were saved.
        assertThat(JsonPath.<List<Integer>>read(read, "$.positionDspPosConfigs[0].positionDspPosList[*].priority")).containsExactly(2, 1);
        Map<String, Object> first = JsonPath.read(read, "$.positionDspPosConfigs[0].positionDspPosList[0]");
        // The read joins in the DSP name, and probe comes back as the decimal 10.0.
        assertThat(first).containsEntry("dspName", jdbc.queryForObject("select dsp_name from dsp where id = ?", String.class, a))
                .containsEntry("probe", 10.0).containsEntry("mediaAppDirect", "1-com.a");
        // url is filled from the review creative's img_url.
        assertThat(JsonPath.<List<String>>read(first, "$.creativeReviewPosRelate[*].url")).containsExactly("http://img/p.png");
        // an interval without discount split gets the factors 1
        assertThat(JsonPath.<List<Double>>read(read, "$.positionDspPosConfigs[0].positionDspPosList[1].positionDspPosPriceConfigs[*].ltPriceDiscountFactor"))
                .containsExactly(1.0);
        // Each slot's strategyId is kept so the update below can be compared against it.
        List<Integer> strategies = JsonPath.read(read, "$.positionDspPosConfigs[0].positionDspPosList[*].strategyId");

        // a save must carry the time it read; an update keeps the slots' strategies, a config left out is removed
        Map<String, Object> configA = JsonPath.read(read, "$.positionDspPosConfigs[0]");
        // Widening A to end at 99 lets it cover every bucket on its own, so B can be left out.
        configA.put("end", 99);
        // Once a config exists, a save that carries no modifyTime is refused.
        assertThat(save("pos-a1-boot", null, configA)).contains("请刷新页面重新保存");
        // With the modifyTime from the read the save passes, and B is removed because it is not in
        // the request.
        assertThat(save("pos-a1-boot", JsonPath.read(read, "$.modifyTime"), configA)).isEqualTo("true");
        String updated = getConfig("pos-a1-boot");
        assertThat(JsonPath.<List<String>>read(updated, "$.positionDspPosConfigs[*].name")).containsExactly("A");
        assertThat(JsonPath.<List<Integer>>read(updated, "$.positionDspPosConfigs[0].positionDspPosList[*].strategyId")).isEqualTo(strategies);

        // Reading a slot by its own id returns the DSP it was saved with.
        assertThat(JsonPath.<Integer>read(call(HttpMethod.GET, "/positionDspPos/get?id=" + JsonPath.read(updated,
                "$.positionDspPosConfigs[0].positionDspPosList[0].id"), null, ADMIN).getBody(), "$.dspId")).isEqualTo((int) a);
        // A missing slot id and an unknown position are both refused, each with its own message.
        assertRefused(call(HttpMethod.GET, "/positionDspPos/get?id=-1", null, ADMIN), "数据不存在");
        assertRefused(call(HttpMethod.GET, "/positionDspPos/getConfig?positionId=nope", null, ADMIN), "广告位不存在。");
    }

    @Test
    void todaysStatisticsAndReviewedCreativesFromDoris() {
        // The config row uses the fixed id 990101, deleted first so a rerun can insert it again;
        // the slot's dsp_id is 990101 as well.
        clean("pos-a2-boot");
        jdbc.update("delete from position_dsp_pos_config where id = 990101");
        jdbc.update("insert into position_dsp_pos_config(id, position_id, name, start, end) values (990101, 'pos-a2-boot', 'S', 0, 99)");
        jdbc.update("insert into position_dsp_pos(position_id, config_id, dsp_id, dsp_posid, dsp_appid, priority, opened, avg_type) "
                + "values ('pos-a2-boot', 990101, 990101, 'dt-1', 'da-1', 1, 1, 0)");
        long slot = jdbc.queryForObject("select id from position_dsp_pos where position_id = 'pos-a2-boot'", Long.class);
        jdbc.update("delete from creative_review where id = 'cr-990101'");
        // This creative has type 1 and only a video_url, so its url comes from the video.
        jdbc.update("insert into creative_review(id, title, type, video_url) values ('cr-990101', 'Clip', 1, 'http://video/c.mp4')");
        jdbc.update("insert into dsp_pos_creative_review_relate(dsp_pos_id, position_id, creative_review_id, is_open) values (?, 'pos-a2-boot', 'cr-990101', 1)", slot);

        Map<String, Object> read = JsonPath.read(getConfig("pos-a2-boot"), "$.positionDspPosConfigs[0].positionDspPosList[0]");
        // getConfig joins today's dosage, exposure and hits into the slot; this test writes none
        // of these figures.
        assertThat(read).containsEntry("todayDosage", 500).containsEntry("todayExposure", 300).containsEntry("todayHits", 12);
        // clickRate is clicks over exposures as a percent with two decimals: 9 / 200 = 0.045,
        // shown as 4.50%.
        assertThat(JsonPath.<Map<String, Object>>read(read, "$.creativeReviewPosRelate[0]")).containsEntry("name", "Clip")
                .containsEntry("url", "http://video/c.mp4").containsEntry("exposeNum", 200).containsEntry("clickNum", 9).containsEntry("clickRate", "4.50%");
    }

    @Test
    void configRulesAndLock() {
        // Both positions start empty, so the count at the end shows that no refused save wrote
        // anything.
        clean("pos-a1-feed");
        clean("pos-c1-tab");
        // Each save breaks one rule: the only slot is closed, a range of 0 to 90 leaves 91 to 99
        // uncovered, ranges 0 to 60 and 50 to 88 overlap, and at one priority one slot has a
        // frequency while the other has none.
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "opened", 0)))).contains("配置【X】中，至少需要开启一个DSP");
        assertThat(save("pos-a1-feed", null, config("X", 0, 90, slot(1, 1)))).contains("用户分桶缺少部分区间，请检查。");
        assertThat(save("pos-a1-feed", null, config("X", 0, 60, slot(1, 1)), config("Y", 50, 88, slot(1, 1))))
                .contains("区间【0#60】与区间【50#88】交错");
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "frequency", 2), slot(2, 1))))
                .contains("配置【X】中，相同优先级配置中不支持混合频次");
        // avgType must be present; avgType 1 also needs cpcControl; cpcControl 1 needs more than
        // cpcUpperLimit alone; and with avgType 2 a price interval without a CPM price is refused.
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "avgType", null)))).contains("avgType cannot be empty！");
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "avgType", 1)))).contains("CPC管控不能为空!");
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "avgType", 1, "cpcControl", 1, "cpcUpperLimit", 2))))
                .contains("CPC上限或利润率下限不能为空！");
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1, "avgType", 2, "cpcControl", 0,
                "positionDspPosPriceConfigs", List.of(Map.of("startTime", 0, "endTime", 23)))))).contains("cpm出价必须大于0");
        // pos-c1-tab refuses this plain slot because of a rule tied to its position type.
        assertThat(save("pos-c1-tab", null, config("X", 0, 99, slot(1, 1)))).contains("Tab页广告位，仅能增加场景DSP");
        // Holding mccms:lock:pos-a1-feed for 30 seconds with another value makes the save refused;
        // the key is deleted before the block ends so later saves are not blocked.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.setex("mccms:lock:pos-a1-feed", 30, "other");
            assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1)))).contains("此广告位的流量分配正在被其他设备修改，请稍后刷新重试！");
            jedis.del("mccms:lock:pos-a1-feed");
        }
        // nothing was saved, and a refused save gives the lock back
        assertThat(jdbc.queryForObject("select count(*) from position_dsp_pos_config where position_id in ('pos-a1-feed', 'pos-c1-tab')", Integer.class)).isZero();
        // each repeated priority is checked alone: one all without frequency and one all with it is no mix
        assertThat(save("pos-a1-feed", null, config("X", 0, 99, slot(1, 1), slot(2, 1), slot(1, 2, "frequency", 2), slot(2, 2, "frequency", 3))))
                .isEqualTo("true");
    }

    @Test
    void flowSwitchPageAndBasePrice() {
        // positionScene 3 together with appKeyword Puzzle leaves one position, with its app name
        // joined in.
        String page = call(HttpMethod.GET, "/positionDspPos/position/page?positionScene=3&appKeyword=Puzzle", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].positionId")).containsExactly("pos-a2-feed");
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].appName")).containsExactly("Alpha Puzzle");

        // the DSP optimization status of each position: on, off, or none without its row
        jdbc.update("delete from position_dsp_optimization where position_id like 'pos-a1-feed%'");
        // Only the two child positions get an optimization row, so pos-a1-feed, which has none,
        // shows null.
        jdbc.update("insert into position_dsp_optimization(position_id, status) values ('pos-a1-feed-1', 1), ('pos-a1-feed-2', 0)");
        String feeds = call(HttpMethod.GET, "/positionDspPos/position/page?positionKeyword=Runner feed", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(feeds, "$.records[*].positionId")).containsExactly("pos-a1-feed", "pos-a1-feed-1", "pos-a1-feed-2");
        assertThat(JsonPath.<List<Integer>>read(feeds, "$.records[*].positionDspOptimizationStatus")).containsExactly(null, 1, 0);

        String flow = "/positionDspPos/position/page?positionKeyword=pos-a1-boot";
        // closedFlag 1 and then 0 are set through the flow endpoint, and each value is read back
        // through the page filtered by the position id.
        assertThat(call(HttpMethod.PUT, "/positionDspPos/position/flow", Map.of("positionId", "pos-a1-boot", "closedFlag", 1), ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<List<Integer>>read(call(HttpMethod.GET, flow, null, ADMIN).getBody(), "$.records[*].closedFlag")).containsExactly(1);
        call(HttpMethod.PUT, "/positionDspPos/position/flow", Map.of("positionId", "pos-a1-boot", "closedFlag", 0), ADMIN);
        assertThat(JsonPath.<List<Integer>>read(call(HttpMethod.GET, flow, null, ADMIN).getBody(), "$.records[*].closedFlag")).containsExactly(0);

        // The base price comes back as 1.50, and a position without one gives null rather than an
        // error.
        assertThat(call(HttpMethod.GET, "/positionDspPos/position/basePrice?positionId=pos-a1-boot", null, ADMIN).getBody()).isEqualTo("{\"basePrice\":1.50}");
        assertThat(call(HttpMethod.GET, "/positionDspPos/position/basePrice?positionId=pos-c1-tab", null, ADMIN).getBody()).isEqualTo("{\"basePrice\":null}");
    }
}
