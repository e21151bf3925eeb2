/*
 * Remote facade for DSP creatives that converts incoming facade DTOs into DspCreative entities and
 * sends them to IDspCreativeService in batches. It extends BaseController, and getService hands
 * the constructor-supplied service to the base class. Add copies every DTO and stamps a push time.
 * Modify keeps only DTOs whose creative already exists for the same dsp_crtid and dsp_id and whose
 * advertiser id matches the stored one. The two query methods forward the requested creative ids
 * and DSP id unchanged.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.DspCreative;
import com.zennerix.mccms.common.core.service.IDspCreativeService;
import com.zennerix.mccms.controller.base.BaseController;
import com.zennerix.mccms.facade.model.adx.CreativeFacadeDTO;
import com.zennerix.mccms.facade.model.adx.CreativeFacadeVO;
import com.zennerix.mccms.facade.model.adx.CreativeQueryFacadeDTO;
import com.zennerix.mccms.facade.model.adx.CreativeReviewFacadeVO;
import com.zennerix.mccms.facade.service.adx.CreativeService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * DSP 创意 服务实现类
 * </p>
 */
@RestController
public class CreativeServiceImpl extends BaseController<DspCreative> implements CreativeService {

    private IDspCreativeService dspCreativeService;

    public CreativeServiceImpl(IDspCreativeService dspCreativeService) {
        this.dspCreativeService = dspCreativeService;
    }

    @Override
    protected IService<DspCreative> getService() {
        return dspCreativeService;
    }

    /**
     * Properties are copied by matching names, so fields absent from DspCreative are dropped. Each
     * entity gets its own push time, taken as it is built.
     */
    @Override
    public List<String> addCreative(@RequestBody List<CreativeFacadeDTO> creativeFacadeDTOs) {
        List<DspCreative> dspCreatives = new ArrayList<>();
        DspCreative dspCreative = null;
        for (CreativeFacadeDTO creativeFacadeDTO : creativeFacadeDTOs) {
            dspCreative = new DspCreative();
            BeanUtils.copyProperties(creativeFacadeDTO, dspCreative);
            dspCreative.setPushTime(new Date());
            dspCreatives.add(dspCreative);
        }
        return dspCreativeService.batchSave(dspCreatives);
    }

    @Override
    public List<String> modifyCreative(@RequestBody List<CreativeFacadeDTO> creativeFacadeDTOs) {
        List<DspCreative> dspCreatives = new ArrayList<>();
        DspCreative dspCreative = null;
        for (CreativeFacadeDTO creativeFacadeDTO : creativeFacadeDTOs) {
            dspCreative = new DspCreative();
            BeanUtils.copyProperties(creativeFacadeDTO, dspCreative);
            QueryWrapper<DspCreative> queryWrapper = new QueryWrapper<>();
            // An existing creative is identified by the pair of DSP creative id and DSP id. getOne
            // is used, so the pair is expected to match at most one row.
            queryWrapper.eq("dsp_crtid", dspCreative.getDspCrtid());
            queryWrapper.eq("dsp_id", dspCreative.getDspId());
            DspCreative dspCreativeOld = dspCreativeService.getOne(queryWrapper);
            // Creatives with no stored match are skipped rather than created, and do not appear in
            // the batch.
            if (null == dspCreativeOld) {
                continue;
            }
            // A DTO whose advertiser id differs from the stored one is also dropped; for example,
            // stored advertiser 7 and incoming 8 leaves that creative out of the update. Because
            // equals is called on the incoming value, it must be non-null.
            if (dspCreative.getDspAdvtid().equals(dspCreativeOld.getDspAdvtid())) {
                dspCreatives.add(dspCreative);
            }
        }
        return dspCreativeService.batchUpdate(dspCreatives);
    }

    @Override
    public List<CreativeFacadeVO> queryCreativeByIds(@RequestBody CreativeQueryFacadeDTO creativeQueryFacadeDTO){
        return dspCreativeService.queryCreativeByIds(
                creativeQueryFacadeDTO.getDspCrtids(),
                creativeQueryFacadeDTO.getDspId());
    }

    @Override
    public List<CreativeReviewFacadeVO> queryReviewStatus(@RequestBody CreativeQueryFacadeDTO creativeQueryFacadeDTO){
        return dspCreativeService.queryReviewStatus(
                creativeQueryFacadeDTO.getDspCrtids(),
                creativeQueryFacadeDTO.getDspId());
    }

}
