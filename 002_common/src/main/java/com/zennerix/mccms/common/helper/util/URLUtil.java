/*
 * Static helpers that parse the query part of a URL into a map of parameters, join the appKey and
 * appEntrance parameters into one id, and rewrite the host and port of a URL while keeping its
 * scheme, path and query. getBxmInteractPositionId builds on formatParam, so any change to how
 * formatParam splits or keeps keys changes the ids it returns. The class keeps no mutable state,
 * only two constant parameter names. testString and main only print sample results to standard
 * output.
 */
package com.zennerix.mccms.common.helper.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class URLUtil {

    /**
     * Name of the parameter that getBxmInteractPositionId puts before the hyphen; matching is
     * case-sensitive because it is a plain map lookup.
     */
    private static final String APPKEY = "appKey";

    /**
     * Name of the parameter that getBxmInteractPositionId puts after the hyphen.
     */
    private static final String APPENTRANCE = "appEntrance";

    /**
     * Returns a new map and never null; blank input yields an empty map. Values are kept as
     * written, with no URL decoding, and a repeated key keeps its last value because later puts
     * overwrite earlier ones.
     */
    public static Map<String, String> formatParam(String url) {
        //封装参数
        Map<String, String> mapRequest = new HashMap<>(5);
        if (StringUtils.isBlank(url)) {
            return mapRequest;
        }
        // Only the text after the first '?' is parsed; with no '?' the whole string is treated as
        // a query string.
        int index = url.indexOf("?");//取得问号后的查询串
        if (index > -1) {
            url = url.substring(index + 1);
        }
        // Empty segments, for example from "a=1&&b=2" or a trailing '&', split to an empty key and
        // are dropped by the else-if below.
        String[] arrSplit = url.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            //解析出键值
            arrSplitEqual = strSplit.split("[=]", 2);
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else if (!"".equals(arrSplitEqual[0])) {
                //只有参数没有值，值记为空串
                mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }

    /**
     * 所属媒体 + 所属广告位
     */
    public static String getBxmInteractPositionId(String url) {
        // For "?appKey=K&appEntrance=0" the map holds K and 0, and the method returns "K-0"; if
        // either value is missing, empty or whitespace it returns null instead.
        Map<String, String> mapRequest = formatParam(url);
        // formatParam never returns null, so this only short-circuits when no parameters were
        // found.
        if (MapUtils.isEmpty(mapRequest)) {
            return null;
        }
        String appKey = mapRequest.get(APPKEY);
        String appEntrance = mapRequest.get(APPENTRANCE);
        if (StringUtils.isAnyBlank(appKey, appEntrance)) {
            return null;
        }
        return appKey + "-" + appEntrance;
    }

    /**
     * 替换url的域名和端口
     *
     * @param domain
     * @param port
     * @param url    //http://203.0.113.4:8080/activities/?appKey=APP_KEY_PLACEHOLDER&appEntrance=0&token=ddd&time=7200&business=wish
     * @return
     */
    public static String replaceDomainAndPort(String domain, String port, String url) {
        // Stays empty and is returned as "" when the URL has no "//", so such a URL is not
        // rewritten at all.
        String url_bak = "";
        if (url.indexOf("//") != -1) {
            String[] splitTemp = url.split("//");//http://   203.0.113.4:8080/activities/?appKey=APP_KEY_PLACEHOLDER&appEntrance=0&token=ddd&time=7200&business=wish
            url_bak = splitTemp[0] + "//";
            // A null port leaves the host with no ":port"; any non-null port, even an empty one,
            // adds the colon.
            if (port != null) {
                url_bak += domain + ":" + port;
            } else {
                url_bak += domain;
            }
            if (splitTemp.length > 1) {
                if (splitTemp[1].indexOf("/") != -1) {
                    // The limit of -1 keeps trailing empty parts, so a path ending in '/' keeps
                    // that slash; element 0 is the old host and port and is skipped, giving
                    // "/activities/?a=1" for the example above.
                    String[] urlTemp2 = splitTemp[1].split("/", -1);//取出http://后面的用户名密码域名、端口和资源
                    if (urlTemp2.length > 1) {
                        for (int i = 1; i < urlTemp2.length; i++) {
                            url_bak += "/" + urlTemp2[i];
                        }
                    }
                } else if (splitTemp[1].indexOf("?") != -1) {
                    url_bak += splitTemp[1].substring(splitTemp[1].indexOf("?"));
                }
            }
        }
        return url_bak;
    }

    /**
     * Prints the results of isEmpty, isBlank, isNoneBlank, isNotBlank and isAnyBlank for sample
     * strings with spaces, tabs, newlines, null and CJK text; isEmpty is true only for null or
     * zero length, while the blank checks also treat whitespace-only strings as blank.
     */
    public static void testString() {
        /**--------------------------------------------StringUtils.isEmpty(CharSequence)---------------------------------------------------------------------------**/

        System.out.println(" StringUtils.isEmpty(\" \"):" + StringUtils.isEmpty(" "));
        System.out.println(" StringUtils.isEmpty(\"  \"):" + StringUtils.isEmpty("  "));
        System.out.println(" StringUtils.isEmpty(\"\"):" + StringUtils.isEmpty(""));
        System.out.println(" StringUtils.isEmpty(null):" + StringUtils.isEmpty(null));
        System.out.println(" StringUtils.isEmpty(\"c\"):" + StringUtils.isEmpty("c"));
        System.out.println(" StringUtils.isEmpty(\"\\t\"):" + StringUtils.isEmpty("\t"));
        System.out.println(" StringUtils.isEmpty(\"\\n\"):" + StringUtils.isEmpty("\n"));
        System.out.println(" StringUtils.isEmpty(\"花木成畦手自栽\"):" + StringUtils.isEmpty("花木成畦手自栽"));
        System.out.println(" StringUtils.isEmpty(\" 花木成畦手自栽 \"):" + StringUtils.isEmpty(" 花木成畦手自栽 "));
        System.out.println(" StringUtils.isEmpty(\"花木 成畦 手 自栽\"):" + StringUtils.isEmpty("花木 成畦 手 自栽"));
        System.out.println(" StringUtils.isEmpty(\" 花木 成畦 手 自栽 \"):" + StringUtils.isEmpty(" 花木 成畦 手 自栽 "));

        /**--------------------------------------------StringUtils.isBlank(CharSequence)---------------------------------------------------------------------------**/

        System.out.println(" StringUtils.isBlank(\" \"):" + StringUtils.isBlank(" "));
        System.out.println(" StringUtils.isBlank(\"  \"):" + StringUtils.isBlank("  "));
        System.out.println(" StringUtils.isBlank(\"\"):" + StringUtils.isBlank(""));
        System.out.println(" StringUtils.isBlank(null):" + StringUtils.isBlank(null));
        System.out.println(" StringUtils.isBlank(\"c\"):" + StringUtils.isBlank("c"));
        System.out.println(" StringUtils.isBlank(\"\\t\"):" + StringUtils.isBlank("\t"));
        System.out.println(" StringUtils.isBlank(\"\\n\"):" + StringUtils.isBlank("\n"));
        System.out.println(" StringUtils.isBlank(\"花木成畦手自栽\"):" + StringUtils.isBlank("花木成畦手自栽"));
        System.out.println(" StringUtils.isBlank(\" 花木成畦手自栽 \"):" + StringUtils.isBlank(" 花木成畦手自栽 "));
        System.out.println(" StringUtils.isBlank(\"花木 成畦 手 自栽\"):" + StringUtils.isBlank("花木 成畦 手 自栽"));
        System.out.println(" StringUtils.isBlank(\" 花木 成畦 手 自栽 \"):" + StringUtils.isBlank(" 花木 成畦 手 自栽 "));

        /**--------------------------------------------StringUtils.isNoneBlank(CharSequence)---------------------------------------------------------------------------**/

        System.out.println(" StringUtils.isNoneBlank(\" \"):" + StringUtils.isNoneBlank(" "));
        System.out.println(" StringUtils.isNoneBlank(\"  \"):" + StringUtils.isNoneBlank("  "));
        System.out.println(" StringUtils.isNoneBlank(\"\"):" + StringUtils.isNoneBlank(""));
        System.out.println(" StringUtils.isNoneBlank(null):" + StringUtils.isNoneBlank(null));
        System.out.println(" StringUtils.isNoneBlank(\"花木成畦手自栽\"):" + StringUtils.isNoneBlank("花木成畦手自栽"));
        System.out.println(" StringUtils.isNoneBlank(\"花木成畦手自栽\",\"\"):" + StringUtils.isNoneBlank("花木成畦手自栽", ""));
        System.out.println(" StringUtils.isNoneBlank(\"花木成畦手自栽\",null):" + StringUtils.isNoneBlank("花木成畦手自栽", null));
        System.out.println(" StringUtils.isNoneBlank(\"花木成畦手自栽\",\" \"):" + StringUtils.isNoneBlank("花木成畦手自栽", " "));
        System.out.println(" StringUtils.isNoneBlank(\" 花木成畦手自栽 \"):" + StringUtils.isNoneBlank(" 花木成畦手自栽 "));
        System.out.println(" StringUtils.isNoneBlank(\"花木 成畦 手 自栽\"):" + StringUtils.isNoneBlank("花木 成畦 手 自栽"));
        System.out.println(" StringUtils.isNoneBlank(\" 花木 成畦 手 自栽 \"):" + StringUtils.isNoneBlank(" 花木 成畦 手 自栽 "));

        /**--------------------------------------------StringUtils.isNotBlank(CharSequence)---------------------------------------------------------------------------**/

        System.out.println(" StringUtils.isNotBlank(\" \"):" + StringUtils.isNotBlank(" "));
        System.out.println(" StringUtils.isNotBlank(\"  \"):" + StringUtils.isNotBlank("  "));
        System.out.println(" StringUtils.isNotBlank(\"\"):" + StringUtils.isNotBlank(""));
        System.out.println(" StringUtils.isNotBlank(null):" + StringUtils.isNoneBlank(null));
        System.out.println(" StringUtils.isNotBlank(\"花木成畦手自栽\"):" + StringUtils.isNotBlank("花木成畦手自栽"));
        System.out.println(" StringUtils.isNotBlank(\" 花木成畦手自栽 \"):" + StringUtils.isNotBlank(" 花木成畦手自栽 "));
        System.out.println(" StringUtils.isNotBlank(\"花木 成畦 手 自栽\"):" + StringUtils.isNotBlank("花木 成畦 手 自栽"));
        System.out.println(" StringUtils.isNotBlank(\" 花木 成畦 手 自栽 \"):" + StringUtils.isNotBlank(" 花木 成畦 手 自栽 "));

        /**----------------------------------两个及以上字符串参数----------------------------------**/
        System.out.println(" StringUtils.isAnyBlank(\" \", \"\"):" + StringUtils.isAnyBlank(" ", ""));
        System.out.println(" StringUtils.isAnyBlank(\" \", \" \"):" + StringUtils.isAnyBlank(" ", " "));
        System.out.println(" StringUtils.isAnyBlank(\"\", \"1\"):" + StringUtils.isAnyBlank(" ", "1"));
        System.out.println(" StringUtils.isAnyBlank(\"0\", \"1\"):" + StringUtils.isAnyBlank("0", "1"));

        System.out.println(" StringUtils.isNoneBlank(\" \", \"\"):" + StringUtils.isNoneBlank(" ", ""));
        System.out.println(" StringUtils.isNoneBlank(\" \", \" \"):" + StringUtils.isNoneBlank(" ", " "));
        System.out.println(" StringUtils.isNoneBlank(\"\", \"1\"):" + StringUtils.isNoneBlank(" ", "1"));
        System.out.println(" StringUtils.isNoneBlank(\"0\", \"1\"):" + StringUtils.isNoneBlank("0", "1"));
    }

    public static void main(String[] args) {
        String url = "http://h5.example/activities/?appKey=APP_KEY_PLACEHOLDER&appEntrance=1&business=money&global=1";
        System.out.println(URLUtil.replaceDomainAndPort("1.1.1.1", null, url));
    }
}
