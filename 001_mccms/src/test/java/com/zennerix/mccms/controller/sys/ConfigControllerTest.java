/*
 * Checks that a batch update of config values shows up in the list endpoint, with the modifying
 * user, and in the Redis hash MCCMS:CONFIG, and that an empty batch is refused with HTTP 500 and
 * its message.
 */
package com.zennerix.mccms.controller.sys;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import redis.clients.jedis.Jedis;

class ConfigControllerTest extends McCmsTestBase {

    @Test
    void batchUpdateIsSeenInTheNextListAndInRedis() {
        // The keys may already exist from earlier runs, so the newest id for each key is the one
        // updated and checked.
        jdbc.update("insert into config(config_key, config_value) values ('test.a', 'a0'), ('test.b', 'b0')");
        Long a = jdbc.queryForObject("select id from config where config_key = 'test.a' order by id desc limit 1", Long.class);
        Long b = jdbc.queryForObject("select id from config where config_key = 'test.b' order by id desc limit 1", Long.class);

        ResponseEntity<String> updated = call(HttpMethod.PUT, "/config/batchUpdate",
                Map.of("list", List.of(Map.of("id", a, "configValue", "a1"), Map.of("id", b, "configValue", "b1"))), ADMIN);
        assertThat(updated.getBody()).isEqualTo("true");

        String list = call(HttpMethod.GET, "/config/list", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(list, "$[?(@.id == " + a + ")].configValue")).containsExactly("a1");
        assertThat(JsonPath.<List<String>>read(list, "$[?(@.id == " + b + ")].modifyUser")).containsExactly("admin");
        // Reads Redis directly on the local default port to see the value written by the update.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            assertThat(jedis.hget("MCCMS:CONFIG", "test.b")).isEqualTo("b1");
        }
    }

    @Test
    void emptyListIsRefusedWithItsMessage() {
        // This refusal is checked through both the status code, 500, and the body text.
        ResponseEntity<String> response = call(HttpMethod.PUT, "/config/batchUpdate", Map.of("list", List.of()), ADMIN);
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody()).contains("列表不能为空");
    }
}
