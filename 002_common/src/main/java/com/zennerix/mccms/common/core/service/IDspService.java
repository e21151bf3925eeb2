package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.model.dsp.DspForItemVO;
import com.zennerix.mccms.common.model.dsp.DspListVO;
import com.zennerix.mccms.common.model.dsp.DspQueryDTO;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * Extends IService, not BaseService. Its write methods are transactional with rollbackFor =
 * Exception.class, so checked exceptions undo the whole change. updateDeleted sets the given
 * delete flag value instead of removing the row.
 */
public interface IDspService extends IService<Dsp> {

    /**
     * 模糊查询DSP，分页返回
     *
     * @param page
     * @param dto
     * @return
     */
    IPage<DspListVO> pageByLike(Page page, DspQueryDTO dto);

    /**
     * 模糊查询DSP 列表返回
     *
     * @param name 当用户选择广告公司 采购/消耗流向 该列表只显示代理商
     *
     * @return DspForItemVO
     */
    List<DspForItemVO> list(String name);


    /**
     * 根据唯一标识只查询单条DSP
     * @param only
     * @return
     */
    Dsp getByOnly(String only);

    /**
     * 添加Dsp数据
     *
     * @param dspForm
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean saveInfo(Dsp dspForm);

    /**
     * 修改Dsp数据
     *
     * @param dspForm
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateInfo(Dsp dspForm);

    /**
     * 修改dsp的删除标记
     *
     * @param id
     * @param deleteFlag
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    Boolean updateDeleted(Long id, Integer deleteFlag);
}
