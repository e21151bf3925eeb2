/*
 * Supplies the shared import path for creative review services: outPutCreativeReview checks each
 * incoming DTO and converts it into a CreativeReview entity stamped with the creating user.
 * Checking runs in two stages, first bean validation against a group chosen by the subclass, then
 * a subclass hook for import-specific checks, and the first non-blank message aborts the whole
 * batch with McCmsException. Subclasses change behaviour by overriding getValidationGroupClass,
 * checkImportData and convert, and reach the injected review RestTemplate through
 * getReviewRestTemplate. The default delete and update return a fixed response without a remote
 * call, while submit, query and getType are left to subclasses.
 */
package com.zennerix.mccms.common.review;

import cn.hutool.core.collection.CollectionUtil;

import com.zennerix.mccms.common.core.entity.CreativeReview;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.creative.CreativeReviewDTO;
import com.zennerix.mccms.facade.enums.CreativeReviewEnum;
import com.zennerix.mcssp.common.enums.position.PositionSceneTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractReviewService implements ReviewService {

    /**
     * Injected by bean name, so a context must define a RestTemplate called reviewRestTemplate.
     * The field is private, so subclasses use the getter.
     */
    @Resource(name = "reviewRestTemplate")
    private RestTemplate reviewRestTemplate;

    protected RestTemplate getReviewRestTemplate() {
        return this.reviewRestTemplate;
    }

    /**
     * <p>
     * 根据需要定义需要校验的字段
     * </p>
     *
     * @return
     */
    protected Class getValidationGroupClass() {
        // A null group makes checkData skip bean validation entirely; a subclass returns a group
        // class to turn it on.
        return null;
    }

    /**
     * <p>
     * 通用的数据校验
     * </p>
     *
     * @param dto
     * @param validator
     * @return
     */
    @Override
    public String checkData(CreativeReviewDTO dto, Validator validator) {
        // 校验类的属性，该方法可以校验类属性是否符合某些特征（如JSR303注解），返回的set集合包含违反的特征
        Class validationGroupClass = getValidationGroupClass();
        if (validationGroupClass == null) {// 如果子类没有定义校验字段，则不校验
            return null;
        }
        // Only constraints assigned to the given group are checked; constraints in the default
        // group alone are not evaluated.
        Set<ConstraintViolation<CreativeReviewDTO>> validate = validator.validate(dto, validationGroupClass);
        if (!validate.isEmpty()) {
            // All violation messages are joined with commas, for example two violations "A" and
            // "B" give "A,B". The order follows the Set's iteration, which is not fixed.
            return validate.stream().map(s -> s.getMessage()).collect(Collectors.joining(","));
        }
        return null;
    }

    /**
     * <p>
     * 导入的数据校验，需要根据子类不同的需求进行具体的校验;默认实现是不进行校验的
     * </p>
     *
     * @param dto          审核数据传输对象
     * @param dspNameIdMap dsp对应关系集合，用于确认dspId
     * @return
     */
    protected String checkImportData(CreativeReviewDTO dto, Map<String, Long> dspNameIdMap) {
        // 默认实现是不进行任何校验的
        return null;
    }

    /**
     * The stages short-circuit: the import check runs only if property validation produced no
     * message, so a caller sees errors from one stage at most. A null result means the DTO passed.
     */
    private String defaultCheckData(CreativeReviewDTO dto, Map<String, Long> dspNameIdMap, Validator validator) {
        // 属性校验（通用的校验）
        String validatorInfo = checkData(dto, validator);
        if (StringUtils.isNotBlank(validatorInfo)) {// 存在校验错误
            return validatorInfo;
        }

        // 特殊校验（一般需要根据不同需求特殊处理的逻辑的校验）
        String importInfo = checkImportData(dto, dspNameIdMap);
        if (StringUtils.isNotBlank(importInfo)) {
            return importInfo;
        }
        return null;
    }


    /**
     * 将dto数据转成实体
     *
     * @param dto          待转换的数据
     * @param dspNameIdMap dsp名称对应关系，用于确定 dspId
     * @param launchProductMap 投放产品名称与编码的对应关系，用于确定投放产品编码
     * @return
     */
    protected CreativeReview convert(CreativeReviewDTO dto, Map<String, Long> dspNameIdMap,  Map<String, String> launchProductMap) {
        // Any field not set below stays null in the returned entity.
        CreativeReview creativeReview = new CreativeReview();
        // 属性设置
        // 视频类型存放视频字段，文字表情类型存放图片字段
        if (CreativeReviewEnum.Type.VIDEO.getDesc().equals(dto.getType()) ||
                CreativeReviewEnum.Type.VERTICAL_SCREEN.getDesc().equals(dto.getType()) ||
                CreativeReviewEnum.Type.HORIZONTAL_SCREEN.getDesc().equals(dto.getType())) {
            // The three video types store the material URL, height, weight and cover in the video
            // fields. A type matching none of the four checked descriptions leaves all material,
            // size and cover fields unset.
            creativeReview.setVideoUrl(dto.getMaterialUrl());
            creativeReview.setVideoHeight(dto.getHeight());
            creativeReview.setVideoWeight(dto.getWeight());
            creativeReview.setCoverUrl(dto.getCoverUrl());
        } else if (CreativeReviewEnum.Type.TEXT_ICON.getDesc().equals(dto.getType())) {
            creativeReview.setImgUrl(dto.getMaterialUrl());
            creativeReview.setImgHeight(dto.getHeight());
            creativeReview.setImgWeight(dto.getWeight());
        }
        creativeReview.setTitle(dto.getTitle());
        // The DTO carries display names, and the enum helpers translate them into the values
        // stored on the entity.
        creativeReview.setType(CreativeReviewEnum.Type.getByName(dto.getType()));
        creativeReview.setTargetPlatform(CreativeReviewEnum.TargetPlatform.getByName(dto.getTargetPlatform()));
        creativeReview.setMedia(CreativeReviewEnum.Media.getCodeByName(dto.getMedia()));
        // 广告位置类型的转换
        Optional<PositionSceneTypeEnum> optional = Arrays.stream(PositionSceneTypeEnum.values())
                .filter(positionSceneTypeEnum -> positionSceneTypeEnum.getDesc().equals(dto.getPositionType()))
                .findFirst();
        // The position type is matched against each PositionSceneTypeEnum description and the
        // constant's name is stored. If no description matches, positionType stays null.
        optional.ifPresent(positionSceneTypeEnum -> creativeReview.setPositionType(positionSceneTypeEnum.name()));
        // 根据广告位置类型来转换广告类型
        // 开屏状态下，素材类型为视频、竖屏视频、横屏视频，则效果扩展方式为视频贴片；素材类型为文字表情，则效果扩展方式为图片贴片；非开屏则为默认
        if (PositionSceneTypeEnum.BOOT.getDesc().equals(dto.getPositionType())) {
            if (CreativeReviewEnum.Type.VIDEO.getDesc().equals(dto.getType()) ||
                    CreativeReviewEnum.Type.VERTICAL_SCREEN.getDesc().equals(dto.getType()) ||
                    CreativeReviewEnum.Type.HORIZONTAL_SCREEN.getDesc().equals(dto.getType())) {
                creativeReview.setAdType(CreativeReviewEnum.AdType.SLOT_VIDEO.getCode());
            } else if (CreativeReviewEnum.Type.TEXT_ICON.getDesc().equals(dto.getType())) {
                creativeReview.setAdType(CreativeReviewEnum.AdType.SLOT_PIC.getCode());
            }
        } else {
            creativeReview.setAdType(CreativeReviewEnum.AdType.DEFAULT.getCode());
        }
        // An unknown or null DSP name leaves dspId null; checkImportData is where a subclass can
        // reject such rows earlier.
        creativeReview.setDspId(dspNameIdMap.get(dto.getDspName()));
        creativeReview.setClickUrl(dto.getClickUrl());
        creativeReview.setDeepLinkUrl(dto.getDeepLinkUrl());
        creativeReview.setIconUrl(dto.getAppicon());
        creativeReview.setMediaPositionId(dto.getMediaPositionId());
        creativeReview.setBtnText(dto.getBtnText());
        // A blank template id is stored as null, otherwise it is trimmed.
        creativeReview.setTemplateId(StringUtils.isBlank(dto.getTemplateId()) ? null : dto.getTemplateId().trim());
        String launchProduct = dto.getLaunchProduct();
        if (StringUtils.isNotBlank(launchProduct)) {
            // The lookup uses the trimmed name but the error shows the raw value. A blank launch
            // product skips the lookup and stays unset, while an unknown non-blank one fails the
            // conversion.
            String code = launchProductMap.get(launchProduct.trim());
            if (StringUtils.isBlank(code)) {
                throw new McCmsException("投放产品不存在：" + launchProduct);
            }
            creativeReview.setLaunchProduct(code);
        }
        return creativeReview;
    }

    @Override
    public List<CreativeReview> outPutCreativeReview(List<CreativeReviewDTO> list, Map<String, Long> dspNameIdMap,  Map<String, String> launchProductMap, String userName) {
        // A null or empty list is rejected before any validation.
        if (CollectionUtil.isEmpty(list)) {
            throw new McCmsException("数据为空，请检查！");
        }
        // A new validator factory is built on each call and its validator is shared by every DTO
        // in this batch.
        Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
        List<CreativeReview> returnList = new ArrayList();
        // The first DTO that fails throws out of forEach, so the batch is all-or-nothing and
        // entities already converted are discarded.
        list.forEach(dto -> {
            String errorInfo = defaultCheckData(dto, dspNameIdMap, validator);
            if (StringUtils.isNotBlank(errorInfo)) {
                throw new McCmsException(errorInfo);
            }
            CreativeReview convert = convert(dto, dspNameIdMap, launchProductMap);
            // createUser is set after convert, so subclasses that override convert need not handle
            // it.
            convert.setCreateUser(userName);
            returnList.add(convert);
        });
        return returnList;
    }

    @Override
    public ResponseDto delete(List<String> mediaCreativeIds) {
        // Makes no remote call and ignores the ids. It returns a single row with status code 0,
        // which DataObject documents as delete success.
        ResponseDto responseDto = ResponseDto.empty();
        DataObject data = new DataObject();
        data.setStatusCode(0);
        responseDto.addData(data);
        return responseDto;
    }

    @Override
    public ResponseDto update(CreativeReview creativeReview) {
        ResponseDto responseDto = ResponseDto.empty();
        // Returns one fixed row with an empty creative id and message and status code 9; the
        // argument is not read.
        responseDto.addData(new DataObject("", 9, ""));
        return responseDto;
    }
}
