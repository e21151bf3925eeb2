/*
 * Sends batches of creative reviews to Meitu's review API and turns the replies into the shared
 * ResponseDto format. Both submit and query go through buildRequestDto, which stamps each request
 * with a seconds timestamp and an MD5 token derived from it. Each review becomes one AdData: a
 * full payload for submit, or only the ids for query. The domain, URIs, network ids and key all
 * come from MeituReviewConfig, which is read once in the constructor.
 */
package com.zennerix.mccms.common.review.meitu;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.mccms.common.helper.autoconfigure.config.MeituReviewConfig;
import com.zennerix.mccms.common.model.creative.CreativeReviewDTO;
import com.zennerix.mccms.common.review.AbstractReviewService;
import com.zennerix.mccms.common.review.DataObject;
import com.zennerix.mccms.common.review.ResponseDto;
import com.zennerix.mccms.facade.enums.CreativeReviewEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;
import com.zennerix.mcssp.common.util.MD5Util;
import com.zennerix.warcar.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.StringUtils;

@Service
public class MeituReviewService extends AbstractReviewService {

    private static final Logger log = LoggerFactory.getLogger(MeituReviewService.class);
    /**
     * Taken from the global config at construction, so a later change to the global object's Meitu
     * section is not seen here.
     */
    private final MeituReviewConfig config;

    public MeituReviewService(ApplicationGlobalConfig config) {
        this.config = config.getMeituReviewConfig();
    }

    @Override
    public ResponseDto submit(List<CreativeReview> creativeReviews) {
        // The false flag makes every AdData carry the full creative content, not just the ids.
        RequestDto requestDto = buildRequestDto(creativeReviews, false);
        String body = JsonHelper.convert(requestDto);
        log.info("meitu submit request body {}", body);
        HttpEntity<String> entity = new HttpEntity<>(body, header());
        log.info("meitu submit request {}", JSONObject.toJSONString(entity));
        ResponseEntity<String> response = getReviewRestTemplate().exchange(config.getDomain() + config.getSubmitUri(), HttpMethod.POST, entity, String.class);
        log.info("meitu submit response {}", JSONObject.toJSONString(response));
        // Only an HTTP 200 is parsed; any other status falls through and the method returns null.
        if (response.getStatusCode() == HttpStatus.OK) {
            SubmitResponseDto responseDto = JsonHelper.convert(response.getBody(), SubmitResponseDto.class);
            Integer code = responseDto.getError_code();
            // The outcome applies to the whole batch. Error code 0 marks every submitted review
            // with status 1 and any other code marks every one with -1, so there is no per-item
            // result.
            if (code == 0) {
                ResponseDto dto = new ResponseDto().defaultSuccessObject();
                creativeReviews.forEach(creativeReview -> dto.addData(
                        new DataObject(creativeReview.getId(),
                                1,
                                ""
                        )));
                return dto;
            } else {
                ResponseDto dto = new ResponseDto().defaultErrorObject();
                creativeReviews.forEach(creativeReview -> dto.addData(
                        new DataObject(creativeReview.getId(),
                                -1,
                                ""
                        ))
                );
                return dto;
            }
        }
        return null;
    }

    @Override
    public ResponseDto query(List<CreativeReview> mediaCreatives) {
        // An empty or null list returns before any token is built or HTTP call is made.
        if (CollectionUtil.isEmpty(mediaCreatives)) {
            log.info("美图查询素材审核状态，所需查询素材为空");
            return ResponseDto.empty();
        }
        // The true flag limits each AdData to ad_id and ad_network_id, which is all the status
        // lookup sends.
        String body = JsonHelper.convert(buildRequestDto(mediaCreatives, true));
        HttpEntity<String> entity = new HttpEntity<>(body, header());
        ResponseEntity<String> response = getReviewRestTemplate().exchange(config.getDomain() + config.getQueryUri(), HttpMethod.POST, entity, String.class);
        // unescapeJava turns escaped Unicode in the serialized response back into readable
        // characters for the log.
        log.info("meitu query response {}", StringEscapeUtils.unescapeJava(JSONObject.toJSONString(response)));
        if (response.getStatusCode() == HttpStatus.OK) {
            QueryResponseDto queryResponseDto = JsonHelper.convert(response.getBody(), QueryResponseDto.class);
            if (queryResponseDto.getError_code() == 0) {
                ResponseDto responseDto = new ResponseDto().defaultSuccessObject();
                // The reply's text status is mapped to numeric codes: "审核通过" (approved) gives 1,
                // "待审核" (pending) gives 0, and anything else gives -1 with the platform's reason.
                // Results are keyed by the ad_id the platform returns, which submit set from the
                // review id.
                queryResponseDto.getData().forEach(dataObject -> {
                    String status = dataObject.getStatus();
                    if ("审核通过".equals(status)) {
                        responseDto.addData(
                                new DataObject(dataObject.getAd_id(),
                                        1,
                                        ""));
                    } else if ("待审核".equals(status)) {
                        responseDto.addData(
                                new DataObject(dataObject.getAd_id(),
                                        0,
                                        ""));
                    } else {
                        responseDto.addData(
                                new DataObject(dataObject.getAd_id(),
                                        -1,
                                        dataObject.getReason()));
                    }
                });
                return responseDto;
            } else {
                // A non-zero error code gives no per-item entries, only the platform's message.
                ResponseDto responseDto = new ResponseDto().defaultErrorObject();
                responseDto.setMsg(queryResponseDto.getMsg());
                return responseDto;
            }
        }
        return null;
    }

    @Override
    public String getType() {
        return CreativeReviewEnum.Media.meitu.getCode();
    }

    private RequestDto buildRequestDto(List<CreativeReview> reviewList, boolean isQuery) {
        // 构建请求入参
        RequestDto requestDto = new RequestDto();
        // The timestamp is in seconds, as a decimal string; for example, 1234567890123 ms becomes
        // "1234567890". The same string feeds both the timestamp field and the token, so the two
        // always match.
        String time = System.currentTimeMillis() / 1000 + "";
        requestDto.setTimestamp(time);
        requestDto.setToken(token(time));

        // Entries keep the input order, one per review.
        List<AdData> adDataList = new ArrayList<>(reviewList.size());
        for (CreativeReview review : reviewList) {
            AdData adData = buildAdData(review, isQuery);
            adDataList.add(adData);
        }
        requestDto.setData(adDataList);

        return requestDto;
    }

    private AdData buildAdData(CreativeReview review, boolean isQuery) {
        AdData adData = new AdData();
        adData.setAd_id(review.getId());
        // positionType must be non-null, because equals is called on it. The BOOT scene uses the
        // boot network id, and any other value uses the native one.
        String positionType = review.getPositionType();
        if (positionType.equals(PositionSceneTypeEnum.BOOT.name())) {
            adData.setAd_network_id(config.getAdNetworkIdBoot());
        } else {
            adData.setAd_network_id(config.getAdNetworkIdNative());
        }
        // For a submit, the code that follows lowercases the platform (for example "IOS" becomes
        // "ios"). It parses the media position id with Integer.parseInt, so a non-numeric id
        // throws NumberFormatException. It copies the URLs and texts as they are and leaves
        // show_id and style_id null.
        if (isQuery) {
            return adData;
        }
        /**
         * 投放类型IOS、安卓
         */
        adData.setOs_type(review.getTargetPlatform().toLowerCase(Locale.ROOT));
        /**
         * 美图投放的广告
         */
        adData.setPosition_id(Integer.parseInt(review.getMediaPositionId()));
        /**
         * 跳转链接
         */
        adData.setLink_instructions(review.getClickUrl());
        /**
         * 投放图片地址
         */
        adData.setMain(review.getImgUrl());
        /**
         * 图标
         */
        adData.setIcon(review.getIconUrl());
        /**
         * 投放广告视频地址
         */
        adData.setVideo(review.getVideoUrl());
        /**
         * 视频封面地址
         */
        adData.setCover(review.getCoverUrl());
        /**
         * 标题
         */
        adData.setTitle(review.getTitle());
        /**
         * 描述
         */
        adData.setDesc(review.getContent());
        /**
         * 按钮文案
         */
        adData.setCtatext(review.getBtnText());
        /**
         * 广告创意id
         */
        adData.setShow_id(null);
        /**
         * 广告样式
         */
        adData.setStyle_id(null);

        return adData;
    }

    /**
     * token = md5([randomKey]&[timestamp])
     */
    private String token(String time) {
        // Because the left operand is a String, the char '&' is appended as text; a key "k" with
        // time "1234567890" hashes "k&1234567890".
        return MD5Util.md5(config.getRandomKey() + '&' + time);
    }

    private MultiValueMap<String, String> header() {
        // Returns a new, empty map each call, so each entity carries only the JSON string body and
        // no headers set here.
        return new LinkedMultiValueMap<>();
    }

    @Override
    protected String checkImportData(CreativeReviewDTO dto, Map<String, Long> dspNameIdMap) {
        // Returns null when the row is acceptable, or else the first error message. The platform
        // must equal "安卓" (Android) or "ios", ignoring case.
        String targetPlatform = dto.getTargetPlatform();
        if (!"安卓".equalsIgnoreCase(targetPlatform) && !"ios".equalsIgnoreCase(targetPlatform)) {
            return "请指定安卓或者iOS平台投放";
        }
        // A blank media position id is rejected here because the submit payload needs it as the
        // numeric position_id.
        String mediaPosition = dto.getMediaPositionId();
        if (StringUtils.isEmpty(mediaPosition)) {
            return "媒体广告位ID不能为空";
        }
        return null;
    }

}
