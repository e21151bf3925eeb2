/*
 * Exercises the task endpoints end to end through the shared call helper. It checks HTTP answers,
 * rows read back with jdbc and the messages published on the Redis channel
 * ADX_SERVICE_CACHE_PUSH_NT. A Jedis subscriber on its own thread puts every message of that
 * channel into a queue, and pushOf drains that queue until it finds the push for one task id. Each
 * test instance gets its own name and priority from System.nanoTime, so paging by name and the
 * one-open-task-per-priority rule only see rows this test created. A test that reads pushes must
 * call subscribe before the request that publishes them, and the AfterEach hook ends the
 * subscription.
 */
package com.zennerix.mccms.controller.task;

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
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

class TaskControllerTest extends McCmsTestBase {

    /**
     * Suffixes are appended to this prefix, and add finds the new row by the full name, so the
     * prefix has to differ between runs.
     */
    private final String name = "task" + System.nanoTime();
    /**
     * The modulo keeps the nanoTime remainder below 100,000,000, so the sum fits in an int; the
     * tests add at most 2 to it.
     */
    private final int priority = (int) (System.nanoTime() % 100_000_000) + 1000;
    /**
     * The subscriber thread writes this queue and the test thread reads it, so it has to be a
     * thread-safe queue; messages wait here until pushOf takes them.
     */
    private final BlockingQueue<String> pushes = new LinkedBlockingQueue<>();
    private final JedisPubSub subscriber = new JedisPubSub() {
        @Override
        public void onMessage(String channel, String message) {
            // Every message on the channel is queued, whatever service or task it belongs to;
            // pushOf does the filtering.
            pushes.add(message);
        }
    };

    @AfterEach
    void unsubscribe() {
        // Only tests that called subscribe have a live subscription. Unsubscribing ends the
        // blocking subscribe call, which lets that thread leave its try block and close its
        // connection.
        if (subscriber.isSubscribed()) {
            subscriber.unsubscribe();
        }
    }

    private void subscribe() throws InterruptedException {
        // Jedis.subscribe blocks until unsubscribe, so it runs on a separate thread with its own
        // connection to the local Redis on port 6379.
        new Thread(() -> {
            try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
                jedis.subscribe(subscriber, "ADX_SERVICE_CACHE_PUSH_NT");
            }
        }).start();
        // Redis pub/sub does not keep messages for subscribers that join later, so the test waits
        // here until the subscription is live; otherwise pushes caused by the next request could
        // be lost.
        while (!subscriber.isSubscribed()) {
            Thread.sleep(20);
        }
    }

    /** The next push of the task on the ADX cache channel. */
    private String pushOf(long taskId) throws InterruptedException {
        // Each poll waits at most 5 seconds. Messages for other services or other task ids are
        // dropped for good, so when two pushes are expected they must be asked for in the order
        // they arrive, as a is asked for before b below.
        for (String m; (m = pushes.poll(5, TimeUnit.SECONDS)) != null; ) {
            if ("TASK".equals(JsonPath.read(m, "$.service")) && JsonPath.<Number>read(m, "$.parameters.taskId").longValue() == taskId) {
                return m;
            }
        }
        // Reached when 5 seconds pass with no message at all.
        throw new AssertionError("no push of task " + taskId);
    }

    private long add(String suffix, int taskPriority, Map<String, Object> rules) {
        // The base fields are copied into a HashMap because Map.of is immutable; the rules are
        // merged in afterwards and can override the base keys.
        Map<String, Object> task = new HashMap<>(Map.of("name", name + suffix, "type", 1, "os", 1, "priority", taskPriority));
        task.putAll(rules);
        assertThat(call(HttpMethod.POST, "/task/add", task, ADMIN).getBody()).isEqualTo("true");
        // The add endpoint only answers true, so the new id is read back from the task table by
        // the unique name.
        return jdbc.queryForObject("select id from task where name = ?", Long.class, name + suffix);
    }

    private String get(long id) {
        return call(HttpMethod.GET, "/task/get?id=" + id, null, ADMIN).getBody();
    }

    @Test
    void tasksAreAddedPagedEditedAndPushedWithTheirRules() throws Exception {
        // The test subscribes first, so the pushes caused by both adds are caught.
        subscribe();
        long a = add("a", priority, Map.of("region", "110000", "apps", "com.a"));
        long b = add("b", priority + 1, Map.of("timeSlots", "0-8"));
        String push = pushOf(a);
        assertThat(JsonPath.<String>read(push, "$.data.region.ruleValue")).isEqualTo("110000");
        assertThat(JsonPath.<String>read(push, "$.data.apps.ruleValue")).isEqualTo("com.a");
        // A newly added task is pushed with status 2.
        assertThat(JsonPath.<Integer>read(push, "$.data.status")).isEqualTo(2);
        assertThat(JsonPath.<String>read(pushOf(b), "$.data.timeSlots.ruleValue")).isEqualTo("0-8");

        // b is set to status 1 before paging. The page filtered by the name prefix must list b
        // first and then a, each with viewDayLimit 0.
        call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", b, "status", 1), ADMIN);
        String page = call(HttpMethod.GET, "/task/page?name=" + name, null, ADMIN).getBody();
        assertThat(JsonPath.<List<Number>>read(page, "$.records[*].id")).extracting(Number::longValue).containsExactly(b, a);
        assertThat(JsonPath.<List<Number>>read(page, "$.records[*].viewDayLimit")).extracting(Number::longValue).containsOnly(0L);

        // The edit leaves out apps and sends status 1. The detail read afterwards shows apps
        // cleared while status stays 2, so update replaces the rule fields but leaves the status
        // alone.
        Map<String, Object> edit = Map.of("id", a, "name", name + "a2", "type", 2, "os", 1, "status", 1, "region", "310000");
        assertThat(call(HttpMethod.PUT, "/task/update", edit, ADMIN).getBody()).isEqualTo("true");
        assertThat(JsonPath.<String>read(pushOf(a), "$.data.region.ruleValue")).isEqualTo("310000");
        // This is allowed because a is still in status 2.
        call(HttpMethod.PUT, "/task/updatePriority", Map.of("id", a, "priority", priority + 2), ADMIN);
        String detail = get(a);
        assertThat(JsonPath.<String>read(detail, "$.name")).isEqualTo(name + "a2");
        assertThat(JsonPath.<String>read(detail, "$.region")).isEqualTo("310000");
        assertThat(JsonPath.<String>read(detail, "$.apps")).isNull();
        assertThat(JsonPath.<Integer>read(detail, "$.status")).isEqualTo(2);
        assertThat(JsonPath.<Integer>read(detail, "$.priority")).isEqualTo(priority + 2);
        assertThat(JsonPath.<String>read(detail, "$.createUser")).isEqualTo("admin");
    }

    @Test
    void missingFieldsAndStatusRulesAreRefused() {
        // Each request leaves out one of name, type and os, and the expected text is the refusal
        // for that missing field; id -1 matches no row.
        assertRefused(call(HttpMethod.POST, "/task/add", Map.of("type", 1, "os", 1), ADMIN), "名称不能为空！");
        assertRefused(call(HttpMethod.POST, "/task/add", Map.of("name", name, "os", 1), ADMIN), "类型不能为空！");
        assertRefused(call(HttpMethod.POST, "/task/add", Map.of("name", name, "type", 1), ADMIN), "操作系统为空！");
        assertRefused(call(HttpMethod.GET, "/task/get?id=-1", null, ADMIN), "数据不存在！");

        // Both tasks share one priority, so once a is set to status 1 the same request for b is
        // refused with a message that names that priority.
        long a = add("a", priority, Map.of());
        long b = add("b", priority, Map.of());
        call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", a, "status", 1), ADMIN);
        assertRefused(call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", b, "status", 1), ADMIN),
                "已存在优先级为 " + priority + " 的任务，无法开启！");
        // Changing the priority of a task in status 1 is refused; the message says only paused
        // tasks can be changed.
        assertRefused(call(HttpMethod.PUT, "/task/updatePriority", Map.of("id", a, "priority", 1), ADMIN), "只有暂停状态下的任务才能修改！");

        // Setting status 2 through this endpoint stores pause_reason 1, and setting status 1
        // clears it to null. After status 3, any further status change is refused.
        call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", a, "status", 2), ADMIN);
        assertThat(jdbc.queryForObject("select pause_reason from task where id = ?", Integer.class, a)).isEqualTo(1);
        call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", a, "status", 1), ADMIN);
        assertThat(jdbc.queryForObject("select pause_reason from task where id = ?", Integer.class, a)).isNull();
        call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", a, "status", 3), ADMIN);
        assertRefused(call(HttpMethod.PUT, "/task/updateStatus", Map.of("id", a, "status", 1), ADMIN), "停止状态下的任务无法修改！");
    }

    @Test
    void pageShowsTodaysCountersOfTheAdxService() {
        // the ADX stand-in holds counters of tasks 1 and 2 (adx-task-counters.json)
        jdbc.update("replace into task (id, name, status) values (1, ?, 2)", name);
        // The row is written with replace into, so id 1 carries this test's unique name and status
        // 2. The page filtered by that name then holds only this row, and records[0] shows
        // todayViews 1200 and todaySuccessWakes 30.
        String page = call(HttpMethod.GET, "/task/page?name=" + name, null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(page, "$.records[0].todayViews")).isEqualTo(1200);
        assertThat(JsonPath.<Integer>read(page, "$.records[0].todaySuccessWakes")).isEqualTo(30);
    }

    @Test
    void facadeSetsStatusAndPauseReasonAndPushes() throws Exception {
        // The task is added before subscribing, so the push caused by add never reaches the queue
        // and the first match for a is the one from the facade.
        long a = add("a", priority, Map.of("position", "pos1"));
        subscribe();
        // The facade call carries no token. Status 2 with pauseReason 7 is expected back in the
        // push, together with the task's position rule.
        assertThat(call(HttpMethod.GET, "/facade/task/updateStatus?id=" + a + "&status=2&pauseReason=7", null, null).getBody())
                .isEqualTo("true");
        String push = pushOf(a);
        assertThat(JsonPath.<Integer>read(push, "$.data.pauseReason")).isEqualTo(7);
        assertThat(JsonPath.<String>read(push, "$.data.position.ruleValue")).isEqualTo("pos1");
        // The facade refuses an unknown id with the same message as the admin endpoint.
        assertRefused(call(HttpMethod.GET, "/facade/task/updateStatus?id=-1&status=1", null, null), "数据不存在！");
    }
}
