/*
 * Pulls income report rows from an ad network's report endpoint using a browser session cookie.
 * queryAllData drives paging: it calls the parsing query, which calls the raw HTTP query, and
 * keeps raising the page number in the caller's argument map. It stops when the collected rows
 * reach the total reported by the first page, or when a page comes back empty. Each request body
 * starts from a fixed JSON template that the argument map overrides. main wires this together with
 * a pooled RestTemplate built locally.
 */
package com.zennerix.mccms.common.helper.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.income.datagrab.AdnetIncome;
import com.zennerix.mccms.common.model.income.datagrab.ResultModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

public class AdnetUtil {
    private static final Logger log = LoggerFactory.getLogger(AdnetUtil.class);

    /**
     * 谷歌驱动
     */
    private static final String CHROME_DRIVE_PATH = "/path/to/chromedriver";

    private static final String LOGIN_PAGE_URL = "https://e.qq.com/dev/index.html";

    private static final String userName = "<userName>";
    private static final String passWord = "<passWord>";

    private static final String ADNET_MAIN_URL = "https://adnet.qq.com/";

    private static final String REPORT_TABLE_DATA_URL = "https://adnet.qq.com/eros/report/strategy_table_data";

    /**
     * Manual entry point that asks for one day's rows, 100 per page, starting at page 1, and
     * prints how many came back.
     */
    public static void main(String[] args) throws Exception {
        String cookies = "<cookies>";
        log.info("当前cookies为:" + cookies);
        // The initial capacity of 4 matches the four arguments put below.
        Map<String, Object> requestArgs = new HashMap<>(4);
        requestArgs.put("start_date", "2021-10-27");
        requestArgs.put("end_date", "2021-10-27");
        requestArgs.put("page", 1);
        requestArgs.put("page_size", 100);
        List<AdnetIncome.Entitie> entities = queryAllData(restTemplate(), REPORT_TABLE_DATA_URL, cookies, requestArgs);
        System.out.println(entities.size());
        System.out.println(1);

    }

    /**
     * Mutates requestArgs: its page entry ends at the last page requested. The page value must be
     * an Integer because it is cast without a check. A non-zero ret on any page throws
     * McCmsException carrying the server message.
     */
    public static List<AdnetIncome.Entitie> queryAllData(RestTemplate restTemplate, String url, String cookies, Map<String, Object> requestArgs) {
        ArrayList<AdnetIncome.Entitie> entities = new ArrayList<>();
        ResultModel<AdnetIncome> income = query(restTemplate, cookies, requestArgs, url);
        AdnetIncome data = income.getData();
        if (income.getRet() == 0) {
            List<AdnetIncome.Entitie> resultEntities = data.getList();
            // A null or empty first page returns an empty list and no further pages are requested.
            if (CollectionUtils.isNotEmpty(resultEntities)) {
                entities.addAll(resultEntities);
                // The total comes from the first response only. For example, total_number 250 with
                // page_size 100 fetches pages 1, 2 and 3 holding 100, 100 and 50 rows. After page
                // 3 the size 250 is no longer below the total, so the loop stops.
                while (data.getConf().getTotal_number() > entities.size()) {
                    Integer page = (Integer) requestArgs.get("page");
                    requestArgs.put("page", page + 1);
                    // page_size is only added here, once a second page is needed. The first
                    // request already falls back to the template's 20 when it is missing.
                    requestArgs.putIfAbsent("page_size", 20);
                    ResultModel<AdnetIncome> nextIncome = query(restTemplate, cookies, requestArgs, url);
                    AdnetIncome nextData = nextIncome.getData();
                    List<AdnetIncome.Entitie> nextResultEntities = nextData.getList();
                    if (nextIncome.getRet() == 0 && CollectionUtils.isNotEmpty(nextResultEntities)) {
                        entities.addAll(nextResultEntities);
                    } else if (nextIncome.getRet() == 0) {
                        break;
                    } else {
                        throw new McCmsException("广点通数据请求异常：" + nextIncome.getMessage());
                    }
                }
            }
        } else {
            throw new McCmsException("广点通数据请求异常：" + income.getMessage());
        }
        return entities;
    }

    /**
     * 获取广点通收益数据
     *
     * @param restTemplate
     * @param cookies
     * @param requestArgs
     * @return
     */
    private static ResultModel<AdnetIncome> query(RestTemplate restTemplate, String cookies, Map<String, Object> requestArgs, String url) {
        try {
            ResponseEntity<String> responseEntity = query(restTemplate, url, cookies, requestArgs);
            HttpStatus httpStatus = responseEntity.getStatusCode();
            // RestTemplate's default error handler already throws for 4xx and 5xx responses, so
            // this check catches the other non-200 codes.
            if (HttpStatus.OK != httpStatus) {
                throw new McCmsException("广点通接口请求失败！");
            }
            String responseEntityBody = responseEntity.getBody();
            responseEntityBody = StringEscapeUtils.unescapeJava(responseEntityBody);
            return JSON.parseObject(responseEntityBody, new TypeReference<ResultModel<AdnetIncome>>() {});
        } catch (ResourceAccessException e) {
            throw new McCmsException("广点通cookie失效，接口请求失败！");
        }
    }

    /**
     * 接口请求
     *
     * @param restTemplate
     * @param url
     * @param cookie
     * @param requestArgs
     * @return
     */
    private static ResponseEntity<String> query(RestTemplate restTemplate, String url, String cookie, Map<String, Object> requestArgs) {
        // A fresh template is built per call, with default dates, empty filters, grouping by date
        // and placement, page 1 and 20 rows. Each requestArgs entry then overwrites or adds a
        // top-level field, so the template's dates apply only when the caller leaves them out.
        JSONObject requestEntity = JSONObject.parseObject("{\"start_date\":\"2021-05-26\",\"end_date\":\"2021-05-26\",\"biz_filter\":{\"medium\":[],\"placement_type\":[],\"placement\":[]},\"group_by\":[\"stats_date\",\"placement_id\"],\"page\":1,\"page_size\":20}", JSONObject.class);
        for (Map.Entry<String, Object> stringObjectEntry : requestArgs.entrySet()) {
            requestEntity.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
        }
        // The headers mirror a desktop browser request coming from the report list page, and the
        // cookie string is sent unchanged.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("Pragma", "no-cache");
        headers.set("Accept", "application/json");
        headers.set("Accept-Language", "zh-cn");
        headers.set("Accept-Encoding", "gzip, deflate, br");
        headers.set("Cache-Control", "no-cache");
        headers.set("Host", "adnet.qq.com");
        headers.set("Origin", "https://adnet.qq.com");
        headers.set("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_4) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.1 Safari/605.1.15");
        headers.set("Referer", "https://adnet.qq.com/report/list");
        headers.set("Connection", "keep-alive");
        headers.set("Cookie", cookie);
        HttpEntity httpEntity = new HttpEntity(requestEntity.toString(), headers);
        // The raw body comes back as a String, and parsing is left to the calling query.
        return restTemplate.postForEntity(url, httpEntity, String.class);
    }

    /**
     * Builds a pooled client with up to 30 connections overall and per route, 3 s connect and read
     * timeouts, and 1 s to lease a connection from the pool. Index 1 of the default converter list
     * is replaced with a UTF-8 StringHttpMessageConverter, which relies on the default order
     * putting the String converter at that position.
     */
    private static RestTemplate restTemplate() {
        Registry<ConnectionSocketFactory> registry = RegistryBuilder
                .<ConnectionSocketFactory> create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", SSLConnectionSocketFactory.getSocketFactory())
                .build();
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(registry);
        connectionManager.setMaxTotal(30);
        connectionManager.setDefaultMaxPerRoute(30);
        RequestConfig requestConfig = RequestConfig.custom()
                .setSocketTimeout(3000)
                .setConnectTimeout(3000)
                .setConnectionRequestTimeout(1000)
                .build();
        HttpClient httpClient = HttpClientBuilder.create()
                .setDefaultRequestConfig(requestConfig)
                .setConnectionManager(connectionManager)
                .build();
        RestTemplate restTemplate = new RestTemplate(new HttpComponentsClientHttpRequestFactory(httpClient));
        restTemplate.getMessageConverters().set(1, new StringHttpMessageConverter(StandardCharsets.UTF_8));
        return restTemplate;
    }

}
