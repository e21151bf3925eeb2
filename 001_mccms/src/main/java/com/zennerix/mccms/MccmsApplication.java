/*
 * Starts the Spring Boot application and registers the shared infrastructure beans. It scans the
 * core mapper package for MyBatis mappers, binds the global config properties, and turns on async
 * and scheduled execution. MyBatis-Plus gets a pagination interceptor for the MariaDB dialect. One
 * Jedis pool, built from the configured redis host and port, is injected by type into both the
 * cache updater and the fetcher, so they share its connections. The file manager is bound to the
 * URL in the stubs.url property.
 */
package com.zennerix.mccms;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.warcar.cache.impls.redis.JedisFetcher;
import com.zennerix.warcar.cache.impls.redis.JedisUpdater;
import com.zennerix.warcar.file.upload.HttpFileManager;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

import redis.clients.jedis.JedisPool;

/**
 * mccms 启动类
 */
@SpringBootApplication
@MapperScan("com.zennerix.mccms.common.core.mapper")
@EnableConfigurationProperties(ApplicationGlobalConfig.class)
@EnableAsync
@EnableScheduling
public class MccmsApplication {

    public static void main(String[] args) {
        SpringApplication.run(MccmsApplication.class, args);
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // MyBatis-Plus page queries rely on this inner interceptor to add the paging clause and
        // the count query in MariaDB syntax.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    /**
     * close is called on context shutdown so pooled connections are released; the port placeholder
     * must parse as an int or startup fails.
     */
    @Bean(destroyMethod = "close")
    public JedisPool jedisPool(@Value("${spring.redis.host}") String host, @Value("${spring.redis.port}") int port) {
        return new JedisPool(host, port);
    }

    /**
     * Takes the single pool bean, so writes and reads go through the same pool.
     */
    @Bean
    public JedisUpdater jedisUpdater(JedisPool jedisPool) {
        return new JedisUpdater(jedisPool);
    }

    @Bean
    public JedisFetcher jedisFetcher(JedisPool jedisPool) {
        return new JedisFetcher(jedisPool);
    }

    /** 文件上传：文件服务器（stand-in server） */
    @Bean
    public HttpFileManager httpFileManager(@Value("${stubs.url}") String url) {
        // The placeholder has no default, so a missing stubs.url property stops the context from
        // starting.
        return new HttpFileManager(url);
    }
}
