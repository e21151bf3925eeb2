/*
 * Wraps the injected activity-notice facade service, whose package the annotation below enables
 * for Feign client scanning, and unwraps each ResultModel so callers get plain values. When a call
 * reports no success, findList returns an empty list and save logs the error description and
 * returns FALSE, so callers do not need to check ResultModel themselves.
 */
package com.zennerix.mccms.common.integration.activities;

import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeSearchDTO;
import com.zennerix.activities.model.activitynotice.ActivityNoticeFacadeVO;
import com.zennerix.activities.service.ActivityNoticeFacadeService;
import com.zennerix.warcar.utils.response.ResultModel;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@EnableFeignClients(value = {"com.zennerix.activities"})
@Configuration
public class ActivityNoticeIntegration {

    private static final Logger log = LoggerFactory.getLogger(ActivityNoticeIntegration.class);
    @Autowired
    private ActivityNoticeFacadeService activityNoticeFacadeService;

    // The empty list returned on failure is immutable, so callers that want to add to the result
    // must copy it first; a failed lookup cannot be told apart from one that found nothing.
    public List<ActivityNoticeFacadeVO> findList(ActivityNoticeFacadeSearchDTO dto) {
        ResultModel<List<ActivityNoticeFacadeVO>> resultModel = activityNoticeFacadeService.findList(dto);
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        return Collections.emptyList();
    }

    // On success the service's own Boolean is passed through unchanged, so the result can still be
    // FALSE even when the call itself succeeded.
    public Boolean save(ActivityNoticeFacadeDTO dto) {
        ResultModel<Boolean> resultModel = activityNoticeFacadeService.save(dto);
        if (resultModel.isSuccessed()) {
            return resultModel.getReturnValue();
        }
        log.error("活动通知保存失败：{}", resultModel.getErrorDesc());
        return Boolean.FALSE;
    }
}
