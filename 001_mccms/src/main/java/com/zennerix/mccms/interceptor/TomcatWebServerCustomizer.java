/*
 * Configures the embedded Tomcat connector to accept the characters {}[]| unencoded in query
 * strings, which Tomcat otherwise rejects as invalid requests.
 */
package com.zennerix.mccms.interceptor;

import org.springframework.boot.web.embedded.tomcat.TomcatConnectorCustomizer;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.server.WebServerFactoryCustomizer;
import org.springframework.context.annotation.Configuration;

/**
 * url参数支持其他字符
 */
@Configuration
public class TomcatWebServerCustomizer
        implements WebServerFactoryCustomizer<TomcatServletWebServerFactory> {
    @Override
    public void customize(TomcatServletWebServerFactory factory) {
        // Only query-string characters are relaxed; the same characters in the URL path are still
        // governed by Tomcat's defaults.
        factory.addConnectorCustomizers(
                (TomcatConnectorCustomizer) connector ->
                        connector.setAttribute("relaxedQueryChars", "{}[]|"));
    }

}
