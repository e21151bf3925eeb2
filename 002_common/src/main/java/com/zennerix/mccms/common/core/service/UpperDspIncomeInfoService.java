package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.UpperDspIncomeInfo;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomePageDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncDTO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeSyncVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeUploadVO;
import com.zennerix.mccms.common.model.dsp.upper.UpperDspIncomeVO;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 上游DSP收益信息表 服务类
 * </p>
 *
 */
public interface UpperDspIncomeInfoService extends BaseService<UpperDspIncomeInfo> {

    /**
     * 上游DSP收益信息列表
     *
     * @param page
     * @param queryDTO
     * @return
     */
    IPage<UpperDspIncomeVO> pageList(Page<UpperDspIncomeInfo> page, UpperDspIncomePageDTO queryDTO);

    /**
     * 上传上游DSP收益数据
     * @param userVo
     * @param file
     * @return
     */
    UpperDspIncomeUploadVO uploadIncome(UserVo userVo, MultipartFile file);

    /**
     * 获取上游DSP收益信息
     * @param id
     * @return
     */
    UpperDspIncomeVO getInfoById(Long id);

    /**
     * 修改上游DSP收益信息
     * @param dspIncome
     * @return
     */
    Boolean edit(UpperDspIncomeInfo dspIncome);

    /**
     * 逻辑删除上游DSP收益信息
     * @return
     */
    @Deprecated
    Boolean operateForDeleted(Long id);

    /**
     * 开发者查看账单明细 （PC官网）
     * @param upperDspIncomeInfo
     * @return List<UpperDspIncomeInfo>
     */
    List<UpperDspIncomeInfo> getInfoByDetail(UpperDspIncomeInfo upperDspIncomeInfo);

    /**
     * 上游dsp收益数据同步
     * @param upperDspIncomeSyncDTO
     * @return
     */
    UpperDspIncomeSyncVO syncUpperDspIncome(@RequestBody UpperDspIncomeSyncDTO upperDspIncomeSyncDTO);
}
