/*
 * Checks that the collection endpoint lists the child positions of pos-a1-feed by id and name, in
 * this order, and that a position with no children gives an empty JSON array.
 */
package com.zennerix.mccms.controller.position;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** The collection of the SSP stand-in's seed (ssp.json): pos-a1-feed with two child positions. */
class PositionCollectionControllerTest extends McCmsTestBase {

    @Test
    void childPositionsOfACollection() {
        String children = call(HttpMethod.GET, "/position/collection/findChildByPositionId?positionId=pos-a1-feed", null, ADMIN).getBody();
        assertThat(JsonPath.<List<String>>read(children, "$[*].id")).containsExactly("pos-a1-feed-1", "pos-a1-feed-2");
        assertThat(JsonPath.<List<String>>read(children, "$[*].name")).containsExactly("Runner feed, first floor", "Runner feed, second floor");
        // A position without children gives the body "[]", not null and not an error.
        assertThat(call(HttpMethod.GET, "/position/collection/findChildByPositionId?positionId=pos-a1-boot", null, ADMIN).getBody()).isEqualTo("[]");
    }
}
