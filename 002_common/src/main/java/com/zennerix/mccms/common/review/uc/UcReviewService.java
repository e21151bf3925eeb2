/*
 * Submits creatives to UC for review and later queries their review state, turning UC replies into
 * the shared ResponseDto. Submit builds the request from the configured dsp id and token plus one
 * material per creative, posts it as JSON through the inherited review RestTemplate, and applies
 * UC's single batch status to every submitted creative. Query sends media creative ids and maps
 * each returned record's state through statusConversion. Both methods return null when the reply
 * that reaches the status check is not HTTP 200.
 */
package com.zennerix.mccms.common.review.uc;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.helper.autoconfigure.config.ApplicationGlobalConfig;
import com.zennerix.mccms.common.model.validated.UcValidationGroup;
import com.zennerix.mccms.common.review.AbstractReviewService;
import com.zennerix.mccms.common.review.DataObject;
import com.zennerix.mccms.common.review.ResponseDto;
import com.zennerix.mccms.facade.enums.CreativeReviewEnum;
import com.zennerix.warcar.utils.JsonHelper;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Service
public class UcReviewService extends AbstractReviewService {

    private static final Logger log = LoggerFactory.getLogger(UcReviewService.class);

    private final UcReviewConfig config;

    public UcReviewService(ApplicationGlobalConfig config) {
        // The domain, submit and query URIs, dsp id and token used by both calls are all read from
        // this object.
        this.config = config.getUcReviewConfig();
    }

    @Override
    public ResponseDto submit(List<CreativeReview> creativeReviews) {
        //构建请求
        SubmitRequestDto submitRequestDto = buildRequestDto(creativeReviews);
        String body = JsonHelper.convert(submitRequestDto);
        log.info("uc submit request body {}", body);
        HttpEntity<String> entity = new HttpEntity<>(body, header());
        log.info("uc submit request {}", JSONObject.toJSONString(entity));
        ResponseEntity<UcResponseDto> response = this.getReviewRestTemplate().postForEntity(config.getDomain() + config.getSubmitUri(), entity, UcResponseDto.class);
        log.info("uc submit response {}", JSONObject.toJSONString(response));

        // Any other status skips mapping and returns null, so the caller gets no per-creative
        // data.
        if (response.getStatusCode() == HttpStatus.OK) {
            ResponseDto responseDto = new ResponseDto();
            UcResponseDto ucResponse = response.getBody();
            responseDto.setCode(ucResponse.getStatus());
            responseDto.setMsg(ucResponse.getMessage());
            // UC answers the whole batch with one status, so every creative gets the same outcome
            // and the same message. For example, three creatives with status 0 give three
            // DataObjects with code 1, and status 5 gives three with -1.
            creativeReviews.forEach(cr -> {
                if (ucResponse.getStatus() == 0) {
                    // Results are keyed by the internal id, which is the same value sent as
                    // creative_id in buildRequestDto.
                    responseDto.addData(new DataObject(cr.getId(), 1, ucResponse.getMessage()));
                } else {
                    responseDto.addData(new DataObject(cr.getId(), -1, ucResponse.getMessage()));
                }
            });

            return responseDto;
        }

        return null;
    }

    /**
     * 查询素材审核状态
     *
     * @param mediaCreatives 待查询素材
     * @return ResponseDto
     */
    @Override
    public ResponseDto query(List<CreativeReview> mediaCreatives) {
        if (CollectionUtil.isEmpty(mediaCreatives)) {
            log.info("uc查询素材审核状态，所需查询素材为空");
            return ResponseDto.empty();
        }

        QueryRequestDto queryRequestDto = new QueryRequestDto();
        queryRequestDto.setDsp_id(config.getDspId());
        queryRequestDto.setToken(config.getToken());
        // Unlike submit, the query identifies creatives by their media creative id, converted to
        // Long.
        queryRequestDto.setCreative_ids(mediaCreatives.stream().map(cr -> Long.valueOf(cr.getMediaCreativeId())).collect(Collectors.toList()));
        String body = JsonHelper.convert(queryRequestDto);
        log.info("uc query request body {}", body);
        HttpEntity<String> entity = new HttpEntity<>(body, header());
        log.info("uc query request {}", JSONObject.toJSONString(entity));
        ResponseEntity<UcResponseDto> response = this.getReviewRestTemplate().postForEntity(config.getDomain() + config.getQueryUri(), entity, UcResponseDto.class);
        log.info("uc query response {}", JSONObject.toJSONString(response));
        if (response.getStatusCode() == HttpStatus.OK) {
            ResponseDto responseDto = new ResponseDto();
            UcResponseDto ucResponse = response.getBody();
            responseDto.setCode(ucResponse.getStatus());
            responseDto.setMsg(ucResponse.getMessage());
            // The data field is not typed, so it is serialized and parsed again to bind it to
            // UcResponseDto.DataObject.
            UcResponseDto.DataObject data = JSONObject.parseObject(JSONObject.toJSONString(ucResponse.getData()), UcResponseDto.DataObject.class);
            // Missing data or records yields an empty list, so the response keeps code and message
            // but carries no items.
            List<UcResponseDto.Record> records = data == null || data.getRecords() == null ? new ArrayList<>() : data.getRecords();
            records.forEach(record -> {
                // Record results are keyed by UC's creative_id, with the UC state translated and
                // the reason passed through.
                responseDto.addData(new DataObject(record.getCreative_id(), statusConversion(record.getState()), record.getReason()));
            });
            return responseDto;
        }

        return null;
    }

    @Override
    public String getType() {
        return CreativeReviewEnum.Media.uc.getCode();
    }

    @Override
    protected Class getValidationGroupClass() {
        return UcValidationGroup.class;
    }

    /**
     * Maps UC record states to the shared codes: 0 becomes 1, 1 becomes 0, and 2 or any unknown
     * value becomes -1. For example, a record with state 1 is reported as 0.
     */
    private int statusConversion(int status) {
        switch (status) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return -1;
            default:
                return -1;
        }
    }

    private SubmitRequestDto buildRequestDto(List<CreativeReview> creativeReviews) {
        SubmitRequestDto submitRequestDto = new SubmitRequestDto();
        submitRequestDto.setDsp_id(config.getDspId());
        submitRequestDto.setToken(config.getToken());
        // The list is presized to the input size because there is exactly one material per
        // creative review.
        List<SubmitRequestDto.Material> materials = new ArrayList<>(creativeReviews.size());
        creativeReviews.forEach(cr -> {
            SubmitRequestDto.Material material = new SubmitRequestDto.Material();
            material.setCreative_id(Long.valueOf(cr.getId()));
            // Every material is sent with type 1, whatever its template.
            material.setType(1);
            material.setCreative(buildCreative(cr));
            material.setTemplate_id(cr.getTemplateId());
            materials.add(material);
        });
        submitRequestDto.setMaterial(materials);
        return submitRequestDto;
    }

    /**
     * Always adds title, a fixed source and landing_page. Template "71" then adds the video and
     * its cover as pic1_img, both sized by the video dimensions. Every other template adds a
     * single pic1_img from the image URL and image dimensions.
     */
    private List<SubmitRequestDto.Creative> buildCreative(CreativeReview cr) {
        List<SubmitRequestDto.Creative> creatives = new ArrayList<>();
        creatives.add(SubmitRequestDto.Creative.builder().attr_name("title").attr_value(cr.getTitle()).build());
        creatives.add(SubmitRequestDto.Creative.builder().attr_name("source").attr_value("示例平台").build());
        creatives.add(SubmitRequestDto.Creative.builder().attr_name("landing_page").attr_value(cr.getClickUrl()).build());
        // The constant is on the left, so a null template id takes the image branch instead of
        // throwing.
        if ("71".equals(cr.getTemplateId())) {
            creatives.add(SubmitRequestDto.Creative.builder().attr_name("video").attr_value(cr.getVideoUrl()).height(cr.getVideoHeight()).width(cr.getVideoWeight()).ext("mp4").build());
            creatives.add(SubmitRequestDto.Creative.builder().attr_name("pic1_img").attr_value(cr.getCoverUrl()).height(cr.getVideoHeight()).width(cr.getVideoWeight()).ext("jpg").build());
        } else {
            creatives.add(SubmitRequestDto.Creative.builder().attr_name("pic1_img").attr_value(cr.getImgUrl()).height(cr.getImgHeight()).width(cr.getImgWeight()).ext("jpg").build());
        }
        return creatives;
    }

    private MultiValueMap<String, String> header() {
        MultiValueMap<String, String> headers = new LinkedMultiValueMap<>();
        // Only the content type is set, because the body is already a JSON string built by
        // JsonHelper.
        headers.put("Content-Type", Lists.newArrayList("application/json"));
        return headers;
    }

}
