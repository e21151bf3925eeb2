/*
 * Tests advert points saved, paged, changed and switched off, plus the data-log call, and that
 * each of these publishes a cache push on ADX_SERVICE_CACHE_PUSH_NT. Each test has one subscriber
 * on its own thread from before the test until after it, dropping every message into a queue. push
 * then reads the queue until it meets a message for the given service that contains the test's
 * tag. The tag, taken from nanoTime, is the app id and the prefix of position ids, so rows and
 * pushes of other tests are ignored.
 */
package com.zennerix.mccms.controller.dsp;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

class AdvertPointControllerTest extends McCmsTestBase {

    /**
     * Unbounded queue filled by the subscriber thread and drained by push on the test thread.
     */
    final BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
    final JedisPubSub subscriber = new JedisPubSub() {
        @Override
        public void onMessage(String channel, String message) {
            pushes.add(message);
        }
    };
    String tag;

    @BeforeEach
    void subscribe() throws InterruptedException {
        tag = "A" + System.nanoTime();
        // The thread blocks in subscribe until unsubscribe runs after the test; the try then
        // closes its connection.
        new Thread(() -> {
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.subscribe(subscriber, "ADX_SERVICE_CACHE_PUSH_NT");
            }
        }).start();
        // Polling isSubscribed keeps any push of the test from being published before the
        // subscription exists.
        while (!subscriber.isSubscribed()) {
            Thread.sleep(20);
        }
    }

    @AfterEach
    void unsubscribe() {
        subscriber.unsubscribe();
    }

    /** The next push of the service that names the tag. */
    String push(String service) throws InterruptedException {
        // Each poll waits up to five seconds. Messages of other services or without the tag are
        // consumed and skipped. The loop ends in an AssertionError once a poll times out.
        for (String m = pushes.poll(5, TimeUnit.SECONDS); m != null; m = pushes.poll(5, TimeUnit.SECONDS)) {
            if (m.contains("\"service\":\"" + service + "\"") && m.contains(tag)) {
                return m;
            }
        }
        throw new AssertionError("no " + service + " push");
    }

    /**
     * Answers a mutable copy so a test can remove or replace single fields; the position id is the
     * tag plus the name, so the points of one test differ.
     */
    Map<String, Object> point(String position, int settleType) {
        return new HashMap<>(Map.of("dspId", 7, "appId", tag, "appName", tag + "应用", "positionId", tag + position,
                "positionName", position, "settleType", settleType, "settleConfig", 0.6, "positionSize", "640*100"));
    }

    String post(String path, Object body) {
        return call(HttpMethod.POST, "/advertPoint/" + path, body, ADMIN).getBody();
    }

    @Test
    void savedPointsArePagedPushedChangedAndSwitchedOff() throws InterruptedException {
        // Each save is followed by its own push, whose data carries the saved point.
        assertThat(post("save", point("开屏", 3))).isEqualTo("true");
        assertThat(JsonPath.<String>read(push("ADVERT_POINT"), "$.data.positionName")).isEqualTo("开屏");
        assertThat(post("save", point("信息流", 1))).isEqualTo("true");
        assertThat(JsonPath.<String>read(push("ADVERT_POINT"), "$.data.positionName")).isEqualTo("信息流");

        String page = call(HttpMethod.GET, "/advertPoint/page?appContent=" + tag, null, ADMIN).getBody();
        // The page lists the newest first, so records[1] is the point saved first.
        assertThat(JsonPath.<List<String>>read(page, "$.records[*].positionName")).containsExactly("信息流", "开屏");
        Integer id = JsonPath.read(page, "$.records[1].id");

        Map<String, Object> changed = point("开屏大图", 3);
        changed.put("id", id);
        assertThat(post("update", changed)).isEqualTo("true");
        assertThat(JsonPath.<String>read(push("ADVERT_POINT"), "$.data.positionName")).isEqualTo("开屏大图");
        assertThat(JsonPath.<String>read(call(HttpMethod.GET, "/advertPoint/detail?id=" + id, null, ADMIN).getBody(), "$.positionName"))
                .isEqualTo("开屏大图");

        // deleted 1 switches the point off: its push carries deleted 1, and DSP 7's enabled points
        // for this app keep only the other one.
        assertThat(post("operate", Map.of("id", id, "deleted", 1))).isEqualTo("true");
        assertThat(JsonPath.<Integer>read(push("ADVERT_POINT"), "$.data.deleted")).isEqualTo(1);
        String enabled = call(HttpMethod.GET, "/advertPoint/getAdvertPoint?dspId=7", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(enabled, "$[?(@.appId == '" + tag + "')].positionName")).containsExactly("信息流");

        // type 1 answers apps and type 2 answers positions; the switched-off point still appears
        // among the positions.
        String apps = call(HttpMethod.GET, "/advertPoint/getPointAppInfoOrPositionInfo?type=1", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(apps, "$[?(@.appId == '" + tag + "')].appName")).containsExactly(tag + "应用");
        String positions = call(HttpMethod.GET, "/advertPoint/getPointAppInfoOrPositionInfo?type=2", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(positions, "$[?(@.appId == '" + tag + "')].positionName")).containsExactlyInAnyOrder("信息流", "开屏大图");
    }

    @Test
    void saveChecksUniquenessSettlementAndSize() {
        post("save", point("p", 1));
        // Saving the same app id and position id again is refused, with both ids in the message.
        assertThat(post("save", point("p", 1))).contains("应用ID：" + tag + "-广告位ID：" + tag + "p已存在");
        Map<String, Object> noConfig = point("q", 3);
        noConfig.remove("settleConfig");
        // Settle type 3 needs a settle config, and saving without one is refused.
        assertThat(post("save", noConfig)).contains("结算内容不能为空！");
        Map<String, Object> size = point("q", 1);
        size.put("positionSize", "640");
        // The size must be two positive whole numbers joined by *: a lone number, a decimal and a
        // zero are each refused with their own message.
        assertThat(post("save", size)).contains("广告位尺寸数据类型错误!");
        size.put("positionSize", "640.5*100");
        assertThat(post("save", size)).contains("广告位尺寸只能填写整数!");
        size.put("positionSize", "0*100");
        assertThat(post("save", size)).contains("广告位尺寸只能填写正整数!");
    }

    @Test
    void dataLogIsPushedOnlyForAnOpenPositionDspConfig() throws InterruptedException {
        // Two configs for DSP 8 carry the tag as dsp_posid: one for pos-b1-video opened, one for
        // pos-a2-feed not opened.
        jdbc.update("insert into position_dsp_pos(position_id, dsp_id, dsp_posid, opened) values ('pos-b1-video', 8, ?, 1), ('pos-a2-feed', 8, ?, 0)",
                tag, tag);
        Map<String, Object> log = new HashMap<>(Map.of("dspId", 8, "dspName", "d", "advertPointPositionId", tag, "sspPositionId", "pos-b1-video"));
        // Only the opened config leads to a push. The closed one, another ssp position id and an
        // unknown one are all refused with the same message.
        assertThat(post("dataLog", log)).isEqualTo("true");
        assertThat(JsonPath.<String>read(push("DATA_LOG"), "$.data.sspPositionId")).isEqualTo("pos-b1-video");

        String refused = "查询失败，请检查ssp广告位流量分配的配置是否有误！";
        log.put("sspPositionId", "pos-a2-feed");
        assertThat(post("dataLog", log)).contains(refused);
        log.put("sspPositionId", "pos-a1-feed-2");
        assertThat(post("dataLog", log)).contains(refused);
        log.put("sspPositionId", "no-such-position");
        assertThat(post("dataLog", log)).contains(refused);
        // An empty advert point position id fails validation with 400.
        log.put("advertPointPositionId", "");
        assertThat(call(HttpMethod.POST, "/advertPoint/dataLog", log, ADMIN).getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
