/*
 * Stand-in server for the platform's other services that mccms calls (SSP, ADX,
 * activities, adsmanager, adsmedia, doris, datapark, ACL, the file server): one small
 * Spring Boot app on port 9090, serving the Feign interfaces of stubs/api over
 * in-memory data.
 */
package com.zennerix.stubs;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;

@SpringBootApplication
public class StubServerApplication {

    public static void main(String[] args) {
        new SpringApplicationBuilder(StubServerApplication.class).properties("server.port=9090").run(args);
    }
}
