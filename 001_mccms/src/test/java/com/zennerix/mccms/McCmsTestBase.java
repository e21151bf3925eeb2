package com.zennerix.mccms;

import static org.assertj.core.api.Assertions.assertThat;

import com.zennerix.stubs.StubServerApplication;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The running program over HTTP, against the MariaDB test database, Redis and the
 * stand-in server started in this JVM on a free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class McCmsTestBase {

    protected static final String ADMIN = "admin-token";

    /**
     * Built once when the class loads, before any Spring test context, so its port is known when
     * the dynamic properties are resolved. server.port=0 binds a free port, and the data source
     * auto-configuration is excluded so this application needs no database.
     */
    private static final ConfigurableApplicationContext STUBS = new SpringApplicationBuilder(StubServerApplication.class)
            .properties("server.port=0", "spring.config.name=stubs-server",
                    "spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration")
            .run();

    @DynamicPropertySource
    static void properties(DynamicPropertyRegistry registry) {
        // The supplier is read lazily; local.server.port holds the port actually bound, not the
        // configured 0.
        registry.add("stubs.url", () -> "http://127.0.0.1:" + STUBS.getEnvironment().getProperty("local.server.port"));
        // createDatabaseIfNotExist lets a fresh MariaDB server create mccms_test on the first
        // connection.
        registry.add("spring.datasource.url", () -> "jdbc:mariadb://127.0.0.1:3306/mccms_test?createDatabaseIfNotExist=true");
    }

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /** Calls the program as the user of the token (none when null) with a JSON body. */
    protected ResponseEntity<String> call(HttpMethod method, String path, Object body, String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // With a null token no header is sent at all, so the call is made without a user.
        if (token != null) {
            headers.set("token", token);
        }
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
    }

    /** Asserts that the program refused the call with the code's own message. */
    protected static void assertRefused(ResponseEntity<String> response, String message) {
        // Refusals raised by the code come back as 500 with the message in the body, unlike failed
        // request validation, which gives 400.
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.INTERNAL_SERVER_ERROR);
        assertThat(response.getBody()).contains(message);
    }
}
