/*
 * Checks that the facade's status update for a game template code changes only the rows whose code
 * matches exactly. It also checks that one APP_GAME_TEMPLATE message per changed row is published
 * on GAME_SERVICE_CACHE_PUSH_NT.
 */
package com.zennerix.mccms.facade;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class AppGameTemplateFacadeServiceImplTest extends McCmsTestBase {

    @Test
    void statusChangesAndIsPushedOnEveryAppOfTheTemplate() throws InterruptedException {
        String code = "g" + System.nanoTime();
        // Two rows share the code, on apps 1 and 2. The third row's code only starts with it and
        // must keep status 2.
        jdbc.update("insert into app_game_template(app_id, code, status) values (1, ?, 2), (2, ?, 2), (1, ?, 2)", code, code, code + "x");

        List<String> pushes = Pushes.during("GAME_SERVICE_CACHE_PUSH_NT", () -> assertThat(
                call(HttpMethod.POST, "/facade/appGameTemplate/updateStatus?status=1&code=" + code, null, null).getBody()).isEqualTo("true"));
        assertThat(pushes).hasSize(2).allMatch(message -> message.contains("APP_GAME_TEMPLATE"));
        assertThat(jdbc.queryForList("select status from app_game_template where code = ?", Integer.class, code)).isEqualTo(List.of(1, 1));
        assertThat(jdbc.queryForObject("select status from app_game_template where code = ?", Integer.class, code + "x")).isEqualTo(2);
    }
}
