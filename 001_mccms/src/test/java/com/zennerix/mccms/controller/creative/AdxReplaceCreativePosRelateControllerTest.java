/*
 * Checks the listing of creatives linked to one position_dsp_pos row, with today's exposure and
 * click counts. Fixed creative ids 990001 to 990003 are recreated, and one position is inserted
 * under a unique remark. Four links are added, one of them deleted.
 */
package com.zennerix.mccms.controller.creative;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class AdxReplaceCreativePosRelateControllerTest extends McCmsTestBase {

    @Test
    void creativesOfAPositionCarryTodaysExposuresFromDoris() {
        // doris-creative-review.json: creatives 990001 and 990002 today on 9001/1/tag-a/app-a, 990003 on another day, 990001 also on 900/11/tag-a/app-a
        jdbc.update("delete from adx_replace_creative where id in (990001, 990002, 990003)");
        jdbc.update("insert into adx_replace_creative(id, name, type) values (990001, 'one', 1), (990002, 'two', 2), (990003, 'three', 1)");
        String tag = "p" + System.nanoTime();
        jdbc.update("insert into position_dsp_pos(position_id, dsp_id, dsp_posid, dsp_appid, remark) values ('9001', 1, 'tag-a', 'app-a', ?)", tag);
        Long pos = jdbc.queryForObject("select id from position_dsp_pos where remark = ?", Long.class, tag);
        // The fourth link repeats creative 990001 but is deleted, so the list holds three entries
        // in creative order.
        jdbc.update("insert into adx_replace_creative_pos_relate(creative_id, position_dsp_pos_id, is_open, is_delete)"
                + " values (990001, ?, 1, 0), (990002, ?, 0, 0), (990003, ?, 1, 0), (990001, ?, 1, 1)", pos, pos, pos, pos);

        String list = call(HttpMethod.GET, "/creative/replace/pos/list?posId=" + pos, null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(list, "$[*].creativeName")).containsExactly("one", "two", "three");
        // Creative 990003 has no figures for today, so its counts are null rather than zero, and
        // isEqualTo with Arrays.asList compares the nulls.
        assertThat(JsonPath.<List<Integer>>read(list, "$[*].exposeNum")).isEqualTo(Arrays.asList(120, 80, null));
        assertThat(JsonPath.<List<Integer>>read(list, "$[*].clickNum")).isEqualTo(Arrays.asList(7, 3, null));
        assertThat(JsonPath.<List<Boolean>>read(list, "$[*].isOpen")).containsExactly(true, false, true);
        // A position id with no links answers an empty JSON array.
        assertThat(call(HttpMethod.GET, "/creative/replace/pos/list?posId=" + (pos + 1000000), null, ADMIN).getBody()).isEqualTo("[]");
    }
}
