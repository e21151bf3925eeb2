package com.zennerix.mccms.common.core.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.entity.PositionIncome;
import com.zennerix.mccms.common.model.income.PositionChannelIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeDTO;
import com.zennerix.mccms.common.model.income.PositionIncomePublishDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeQueryDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeSyncDTO;
import com.zennerix.mccms.common.model.income.PositionIncomeUploadVO;
import com.zennerix.mccms.common.model.income.PositionIncomeVO;
import com.zennerix.mccms.common.model.income.datagrab.AuthenticationInfoCacheVO;
import com.zennerix.mccms.facade.model.income.PanguChannelIncomeFacadeDTO;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 入口信息流收益信息 服务类
 * </p>
 *
 */
public interface IPositionIncomeService extends BaseService<PositionIncome> {

    /**
     * 初始化一个月数据
     *
     * @param positionId
     * @return
     */
    Boolean init(String positionId);

    /**
     * 分页查询入口信息流收益信息
     *
     * @param userVo 用户
     * @param queryDTO 分页参数和查询条件
     * @return Page<PositionIncomeVO>
     */
    IPage<PositionIncomeVO> findAll(UserVo userVo, PositionIncomeQueryDTO queryDTO);

    /**
     * 开发者查看账单明细 （PC官网）
     * @param developerId
     * @param billMonth
     * @return List<PositionIncomeVO>
     */
    List<PositionIncomeVO> findDeveloperBillDetail(Long developerId, String billMonth);

    /**
     * 修改入口信息流收益信息
     *
     * @param positionIncomeDTO 修改实体
     * @param operator 操作者
     * @return
     */
    Boolean update(PositionIncomeDTO positionIncomeDTO, String operator);

    /**
     * 上传Excel文件-入口信息流收益信息
     * @param userVo
     * @param file
     * @return
     */
    PositionIncomeUploadVO upload(UserVo userVo, MultipartFile file);

    /**
     * 发送PC邮箱-入口信息流收益信息
     * @param dto
     * @return
     */
    Boolean publish(PositionIncomePublishDTO dto);

    /**
     * 数据同步（凭证抓取平台）-入口信息流收益信息
     * @param authenticationInfoCacheVO
     * @return
     */
    Boolean syncDatagrabArgs(AuthenticationInfoCacheVO authenticationInfoCacheVO);

    /**
     * 巨量引擎数据同步-入口信息流收益信息
     * @param startD
     * @param endD
     * @return
     */
    Boolean syncOceanengineData(String startD, String endD);

    /**
     * 快手
     * 数据同步-入口信息流收益信息
     * @param startD
     * @param endD
     * @return
     */
    Boolean syncKuaishouData(String startD, String endD) throws Exception;

    /**
     * ADNET
     * 数据同步到上游DSP: positionIncome
     * @param startD
     * @param endD
     * @return
     */
    Boolean syncAdnetData(String startD, String endD);

    /**
     * ADNET
     * 数据同步到上游DSP：positionChannelIncome
     * @param startD
     * @param positionChannelIncomeSyncDTO
     * @return
     */
    Boolean syncAdnetIncomeDataToPositionChannelIncome(String startD, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO);

    /**
     * 磐纳数据同步到上游DSP：positionIncome
     * @param firstDate
     * @param lastDate
     * @return
     */
    Boolean syncBxmData(String firstDate, String lastDate);

    /**
     * 磐纳
     * 数据同步到上游DSP：positionChannelIncome
     * @param startDate
     * @param positionChannelIncomeSyncDTO
     * @return
     */
    Boolean syncBxmDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO);

    /**
     * Dcloud
     * 数据同步到上游DSP：positionChannelIncome
     * @param startDate
     * @param positionChannelIncomeSyncDTO
     * @return
     */
    Boolean syncDcloudDataToPositionChannelIncome(String startDate, PositionChannelIncomeSyncDTO positionChannelIncomeSyncDTO);

    /**
     * 数据同步收益信息
     * @param userVo
     * @param dto
     * @return
     */
    Boolean syncChannelData(UserVo userVo, PositionIncomeSyncDTO dto) throws Exception;

    /**
     *  同步丰圣收益数据
     * @param dtoList
     */
    void syncPanguChannelIncome(List<PanguChannelIncomeFacadeDTO> dtoList);

    /**
     * 打包上游DSP同步状态
     */
    void packingUpperDspSyncStatus(IPage<PositionIncomeVO> incomeVOIPage, PositionIncomeQueryDTO queryDTO,Map<Long, Dsp> dspMap);

}
