/*
 * Checks the audit facade. Passing a waiting position or app sets its status to 1 and answers
 * true, and passing the same id again answers false, so each item is passed only once.
 */
package com.zennerix.mccms.facade;

import static org.assertj.core.api.Assertions.assertThat;

import com.jayway.jsonpath.JsonPath;
import com.zennerix.mccms.McCmsTestBase;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/** Position 6 and app 7 of the SSP stand-in's seed (ssp.json) wait for audit; the facade passes them. */
class AuditFacadeServiceImplTest extends McCmsTestBase {

    @Test
    void passesAPositionAndAnAppOnce() {
        assertThat(call(HttpMethod.GET, "/facade/audit/position/pass?ids=6", null, null).getBody()).isEqualTo("true");
        // The new status is read back through the admin endpoint.
        assertThat(JsonPath.<Integer>read(call(HttpMethod.GET, "/position/get?id=6", null, ADMIN).getBody(), "$.status")).isEqualTo(1);
        assertThat(call(HttpMethod.GET, "/facade/audit/position/pass?ids=6", null, null).getBody()).isEqualTo("false");

        assertThat(call(HttpMethod.GET, "/facade/audit/app/pass?appId=7", null, null).getBody()).isEqualTo("true");
        String app = call(HttpMethod.GET, "/app/get?id=7", null, ADMIN).getBody();
        assertThat(JsonPath.<Integer>read(app, "$.status")).isEqualTo(1);
        // The facade call has no token, yet the app is read back with modifyUser admin.
        assertThat(JsonPath.<String>read(app, "$.modifyUser")).isEqualTo("admin");
        assertThat(call(HttpMethod.GET, "/facade/audit/app/pass?appId=7", null, null).getBody()).isEqualTo("false");
    }
}
