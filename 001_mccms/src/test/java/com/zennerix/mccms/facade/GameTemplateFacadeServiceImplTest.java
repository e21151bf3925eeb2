/*
 * Checks that a game template pushed through the facade is published on GAME_SERVICE_CACHE_PUSH_NT
 * with service GAME_TEMPLATE, its id and its name.
 */
package com.zennerix.mccms.facade;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class GameTemplateFacadeServiceImplTest extends McCmsTestBase {

    @Test
    void pushedTemplateIsPublishedToTheGameService() throws Exception {
        long id = System.nanoTime();
        List<String> messages = Pushes.during("GAME_SERVICE_CACHE_PUSH_NT", () -> assertThat(
                call(HttpMethod.POST, "/facade/gameTemplate/push", Map.of("id", id, "name", "大转盘", "status", 1), null).getBody()).isEqualTo("true"));
        // The id comes from nanoTime, so it is unique to this run; anySatisfy lets other messages
        // on the channel pass.
        assertThat(messages).anySatisfy(m -> assertThat(m)
                .contains("\"service\":\"GAME_TEMPLATE\"", "\"gameTemplateId\":" + id, "\"name\":\"大转盘\""));
    }
}
