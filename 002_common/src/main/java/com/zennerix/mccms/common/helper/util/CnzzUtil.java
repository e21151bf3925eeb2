/*
 * Logs in to a web analytics site with a site id and its view password, then pages through a
 * visitor detail report for one date and returns the distinct visitor IPs. getCnzzIPData owns one
 * HttpClient with redirects turned off and closes it at the end. getHeaders posts the password,
 * expects a 302, replays the Set-Cookie values on the redirect target and hands those cookies
 * back. getData then sends them with every report request. An unexpected status, empty body or
 * missing report section throws McCmsException.
 */
package com.zennerix.mccms.common.helper.util;

import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.cnzz.CnzzResult;
import com.zennerix.mccms.common.model.cnzz.DetailPvList;
import com.zennerix.mccms.common.model.cnzz.Items;
import com.zennerix.mccms.common.model.cnzz.Page;
import com.zennerix.mcssp.common.util.RandomUtil;
import com.zennerix.warcar.utils.JsonHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class CnzzUtil {

    private static final Logger log = LoggerFactory.getLogger(CnzzUtil.class);

    private static final String LOGIN_URL = "https://uweb.umeng.com/v1/login.php?t=login&siteid=";
    /**
     * getData substitutes text in this template for each page: the page number (the %3D1 before
     * _pageType), SITE_ID, and the st and et dates.
     */
    private static final String REPORT_DATA_URL = "https://web.umeng.com/main.php?c=flow&a=detail" +
            "&ajax=module%3DfluxData_option%3Dpv%7Cmodule%3DdetailPvList_currentPage%3D1_pageType%3D90" +
            "&siteid=SITE_ID&st=2022-03-24&et=2022-03-24" +
            "&visitorType=&visitorAgent=&visitorAct=&location=" +
            "&refererType=&ip=&referer=&keyword=&hour=24&page=&cnzz_eid=";

    /**
     * Manual entry point that prints the size and contents of the IP set for one site and day.
     */
    public static void main(String[] args) throws Exception {
        String siteId = "<siteId>";
        String password = "<password>";
        String date = "2022-03-25";
        Set<String> ipSets = getCnzzIPData(siteId, password, date);

        System.out.println("总IP数量：" + ipSets.size() + ", IP数据：" + ipSets);
    }

    public static Set<String> getCnzzIPData(String siteId, String password, String date) throws Exception {
        // Redirects are disabled so that the login 302 and its Set-Cookie headers reach getHeaders
        // instead of being followed automatically.
        CloseableHttpClient httpClient = HttpClientBuilder.create().setDefaultRequestConfig(
                RequestConfig.custom().setRedirectsEnabled(false).build())
                .build();

        try {
            // 初始化检验token
            Header[] cookieHeaders = getHeaders(httpClient, siteId, password);
            if (cookieHeaders == null || cookieHeaders.length == 0) {
                log.error("cnzz没有获取到cookie");
                throw new McCmsException("cnzz接口请求异常！");
            }
            return getData(httpClient, cookieHeaders, siteId, date);
        } finally {
            httpClient.close();
        }
    }

    /**
     * Starts at page 1 and rewrites the URL for each page. Each page is POSTed with the login
     * cookies, and IPs from all pages merge into one HashSet, so repeats collapse.
     */
    private static Set<String> getData(CloseableHttpClient httpClient, Header[] cookieHeaders, String siteId, String date) throws Exception {
        int currentPage = 1;
        boolean hasNext = false;
        Set<String> ipSets = Sets.newHashSet();
        do {
            // For example, on page 3 the text %3D1_pageType becomes %3D3_pageType, so the module
            // argument asks for currentPage 3 of the detail list.
            String endUrl = REPORT_DATA_URL.replace("%3D1_pageType", "%3D" + currentPage + "_pageType")
                    .replace("SITE_ID", siteId)
                    .replace("2022-03-24", date)
                    .replace("2022-03-24", date);
            HttpPost fetch = new HttpPost(endUrl);
            setCookie(cookieHeaders, fetch);
            // 执行请求操作 并拿到结果（同步阻塞）
            HttpResponse response = httpClient.execute(fetch);
            int statusCode = response.getStatusLine().getStatusCode();
            if (HttpStatus.OK.value() != statusCode) {
                log.error("cnzz数据获取失败,statusCode：{}", statusCode);
                throw new McCmsException("cnzz数据获取失败！");
            }
            String body = EntityUtils.toString(response.getEntity());
            if (StringUtils.isBlank(body)) {
                log.error("cnzz数据获取失败,响应数据为空！");
                throw new McCmsException("cnzz数据获取失败,响应数据为空！");
            }
            CnzzResult result = JsonHelper.convert(body, CnzzResult.class);
            if (result == null || result.getData() == null || result.getData().getDetailPvList() == null) {
                log.error("cnzz数据获取失败,body:{}", body);
                throw new McCmsException("cnzz数据获取失败！");
            }
            DetailPvList detailPvList = result.getData().getDetailPvList();
            Page page = detailPvList.getPage();
            List<Items> items = detailPvList.getItems();
            // Requires items to be non-null whenever detailPvList is present.
            ipSets.addAll(items.stream().map(Items::getIp).collect(Collectors.toSet()));

            currentPage++;
            // Both page fields are strings parsed as Integer, so a non-numeric value throws
            // NumberFormatException. For example, currentPage "5" with totalPage "5" ends the loop
            // after the fifth request.
            hasNext = Integer.valueOf(page.getCurrentPage()) < Integer.valueOf(page.getTotalPage());
            System.out.println("time:" + com.zennerix.mcssp.common.util.DateUtil.dateToFormat(new Date(), "yyyy-MM-dd HH:mm:ss SSS"));
            // Waits a random RandomUtil.getRandomNum(50) milliseconds between pages, including
            // after the last one.
            TimeUnit.MILLISECONDS.sleep(RandomUtil.getRandomNum(50));
        } while (hasNext);

        return ipSets;
    }

    /**
     * Login takes two requests. First, a form POST of the password must return 302 with the
     * session cookies and a Location. Then a GET of that Location, sent with those cookies, must
     * return 200. Reading each body also consumes the entity, which frees the connection for the
     * next request on this client. The login body is decoded as GBK.
     */
    private static Header[] getHeaders(CloseableHttpClient httpClient, String siteId, String password) throws IOException {
        HttpPost post = new HttpPost(LOGIN_URL + siteId);
        List<NameValuePair> pairs = Lists.newArrayList();
        pairs.add(new BasicNameValuePair("password", password));
        pairs.add(new BasicNameValuePair("getdata", "查看数据"));
        post.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        // 执行请求操作 并拿到结果（同步阻塞）
        HttpResponse response = httpClient.execute(post);
        int statusCode = response.getStatusLine().getStatusCode();
        log.debug("登录响应状态：{}", statusCode);

        String body = EntityUtils.toString(response.getEntity(), "gbk");
        log.debug("登录响应数据：{}", body);
        if (HttpStatus.MOVED_TEMPORARILY.value() != statusCode) {
            // The status code goes into args, and the {} in the message is left for whoever
            // formats it.
            throw new McCmsException("登录失败，响应状态：{}", statusCode);
        }

        Header[] cookieHeaders = response.getHeaders("Set-Cookie");
        // The 302 must carry a Location header; without one, getValue throws NullPointerException.
        Header location = response.getFirstHeader("Location");
        HttpGet get = new HttpGet(location.getValue());
        setCookie(cookieHeaders, get);
        response = httpClient.execute(get);
        statusCode = response.getStatusLine().getStatusCode();
        log.debug("登录后跳转响应状态：{}", statusCode);
        if (HttpStatus.OK.value() != statusCode) {
            throw new McCmsException("登录后跳转失败，响应状态：{}", statusCode);
        }
        body = EntityUtils.toString(response.getEntity());
        log.debug("登录后跳转响应数据：{}", body);
        // Only the login POST's cookies are returned, and any Set-Cookie on the redirect response
        // is not added.
        return cookieHeaders;
    }

    /**
     * 将请求头中服务器响应的token设置到登录成功后的URL请求头中
     * @param cookieHeaders,服务器响应的header
     * @param fetch,需要设置cookie的请求
     */
    private static void setCookie(Header[] cookieHeaders, HttpRequestBase fetch) {
        // Each Set-Cookie value is cut at its first semicolon, which drops attributes such as Path
        // or Expires, and is added as its own cookie header. For example, "a=1; Path=/" becomes
        // "a=1", and several cookies go out as separate headers rather than one joined line.
        for (Header cookieHeader : cookieHeaders) {
            String value = cookieHeader.getValue();
            fetch.addHeader("cookie", StringUtils.split(value, ";")[0]);
        }
    }

}
