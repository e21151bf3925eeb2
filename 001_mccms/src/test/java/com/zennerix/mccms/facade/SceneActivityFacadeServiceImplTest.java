/*
 * Checks the facade that moves every scene_activity row of an activity id to a new activity URL
 * while keeping each row's own query parameters. It also checks that the facade pushes the scene
 * settings of the affected positions on ADX_SERVICE_CACHE_PUSH_NT.
 */
package com.zennerix.mccms.facade;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.mccms.McCmsTestBase;
import com.zennerix.mccms.Pushes;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

class SceneActivityFacadeServiceImplTest extends McCmsTestBase {

    String sync(Object activityId, String newUrl) {
        return call(HttpMethod.POST, "/facade/sceneActivity/sync/url",
                Map.of("activityId", activityId, "oldActivityUrl", "https://old", "newActivityUrl", newUrl), null).getBody();
    }

    @Test
    void newActivityUrlKeepsEachPositionsParametersAndIsPushed() throws Exception {
        // The modulo keeps the id within int range, and tag makes the position ids unique to this
        // run.
        int activityId = (int) (System.nanoTime() % 1_000_000_000);
        String tag = "f" + activityId;
        jdbc.update("insert into scene_setting(position_id, scene_type) values (?, 2), (?, 2)", tag + "a", tag + "b");
        // Position a has one row with ?pos=a; position b has one row with no query and one row
        // with ?pos=b.
        jdbc.update("insert into scene_activity(position_id, activity_id, activity_url) values (?, ?, 'https://old/x?pos=a'),"
                + " (?, ?, 'https://old/x'), (?, ?, 'https://old/x?pos=b')", tag + "a", activityId, tag + "b", activityId, tag + "b", activityId);

        List<String> pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(sync(activityId, "https://new/y")).isEqualTo("true"));
        assertThat(jdbc.queryForList("select activity_url from scene_activity where activity_id = ? order by id", String.class, activityId))
                .containsExactly("https://new/y?pos=a", "https://new/y", "https://new/y?pos=b");
        assertThat(pushed).filteredOn(m -> m.contains("POSITION_SCENE_SETTING"))
                .anySatisfy(m -> assertThat(m).contains(tag + "a\"", "https://new/y?pos=a"))
                .anySatisfy(m -> assertThat(m).contains(tag + "b\"", "https://new/y?pos=b"));

        assertThat(sync(activityId, "https://new/z?v=2")).isEqualTo("true");
        assertThat(jdbc.queryForList("select activity_url from scene_activity where activity_id = ? order by id", String.class, activityId))
                .containsExactly("https://new/z?v=2&pos=a", "https://new/z?v=2", "https://new/z?v=2&pos=b");

        // An activity id with no rows still answers true but pushes nothing about these positions.
        pushed = Pushes.during("ADX_SERVICE_CACHE_PUSH_NT", () -> assertThat(sync(activityId + 1, "https://new/y")).isEqualTo("true"));
        assertThat(pushed).noneMatch(m -> m.contains(tag));
        // An empty newActivityUrl, with oldActivityUrl left out, is answered with HTTP 400.
        assertThat(call(HttpMethod.POST, "/facade/sceneActivity/sync/url", Map.of("activityId", activityId, "newActivityUrl", ""), null)
                .getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
    }
}
