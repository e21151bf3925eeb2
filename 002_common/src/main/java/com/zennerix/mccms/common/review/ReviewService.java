package com.zennerix.mccms.common.review;

import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.model.creative.CreativeReviewDTO;

import java.util.List;
import java.util.Map;

import javax.validation.Validator;

/**
 * Contract for one creative review channel, identified by getType. checkData returns null or blank
 * when a DTO passes. outPutCreativeReview validates and converts imported DTOs into entities
 * stamped with the creating user.
 */
public interface ReviewService {
    /**
     * 新建或提交创意审核
     * @param list
     * @return
     */
    ResponseDto submit(List<CreativeReview> list);
    /**
     * 重审广告创意
     * @param creativeReview
     * @return
     */
    ResponseDto update(CreativeReview creativeReview);

    /**
     * 查询创意审核结果
     * @param list
     * @return
     */
    ResponseDto query(List<CreativeReview> list);

    /**
     * 删除创意
     * @param mediaCreativeIds
     * @return
     */
    ResponseDto delete(List<String> mediaCreativeIds);

    /**
     * 返回service类型名称
     * @return
     */
    String getType();

    /**
     * 输出创意
     * @param list 待输出的创意对象列表
     * @param dspNameIdMap dsp名称对应关系，用于确定  dspId
     * @param launchProductMap 投放产品名称与编码的对应关系，用于确定投放产品编码
     * @param userName 当前登录用户名
     * @return 输出后的创意集合
     */
    List<CreativeReview> outPutCreativeReview(List<CreativeReviewDTO> list, Map<String, Long> dspNameIdMap, Map<String, String> launchProductMap, String userName);

    /**
     * 校验数据
     * @param dto 数据对象
     * @param validator 校验工具类
     * @return 校验失败的提醒信息
     */
    String checkData(CreativeReviewDTO dto, Validator validator);
}
