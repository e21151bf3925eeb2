/*
 * Manages advertising-point records, each binding an app ID and an ad-position ID to a DSP and a
 * settlement setup. Create and edit both run the same three checks before writing: the app and
 * position ID pair must be unique, the settlement config must be present for divide-into and RTB
 * types, and the position size must be valid. After each write, the freshly read row is handed to
 * AdvertPointPushable. syncAdvertPointConfigToCalc mirrors the points into the
 * AdvertPointCalcConfig table through IAdvertPointCalcConfigService. The mirror is matched on a
 * "dspId#positionId" key; active points are inserted or updated there, and deleted points cause
 * their config rows to be removed.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.core.entity.AdvertPointCalcConfig;
import com.zennerix.mccms.common.core.mapper.AdvertPointMapper;
import com.zennerix.mccms.common.core.service.AdvertPointService;
import com.zennerix.mccms.common.core.service.IAdvertPointCalcConfigService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.dsp.AdvertPointPageDTO;
import com.zennerix.mccms.common.model.dsp.AdvertPointVO;
import com.zennerix.mccms.common.pushable.AdvertPointPushable;
import com.zennerix.mccms.facade.enums.DspEnum;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class AdvertPointServiceImpl extends BaseServiceImpl<AdvertPointMapper, AdvertPoint> implements AdvertPointService {

    private static final Logger log = LoggerFactory.getLogger(AdvertPointServiceImpl.class);

    @Autowired
    private AdvertPointPushable advertPointPushable;
    @Autowired
    private IAdvertPointCalcConfigService iAdvertPointCalcConfigService;


    /**
     * 1.APP信息
     * 2.广告位信息
     */
    private static Integer TYPE_APP = 1;
    private static Integer TYPE_POSITION = 2;

    /**
     * 分页获取广告平台瑞点管理列表
     * @param param
     * @return
     */
    @Override
    public IPage<AdvertPoint> pageList(Page<AdvertPoint> page, AdvertPointPageDTO param) {
        // Newest records come first because the list is ordered by id descending; each non-null
        // filter below is ANDed onto it.
        LambdaQueryWrapper<AdvertPoint> wrapper = new LambdaQueryWrapper<AdvertPoint>();
        wrapper.orderByDesc(AdvertPoint::getId);
        if(Objects.nonNull(param.getDeleted())){
            wrapper.eq(AdvertPoint::getDeleted,param.getDeleted());
        }
        if(Objects.nonNull(param.getProductName())){
            wrapper.eq(AdvertPoint::getProductName,param.getProductName());
        }
        if(Objects.nonNull(param.getDspId())){
            wrapper.eq(AdvertPoint::getDspId,param.getDspId());
        }
        if(Objects.nonNull(param.getAppContent())){
            // Wrapping the OR in and(...) parenthesises it, so a match on either appId or appName
            // cannot bypass the other filters; an empty string still applies and, as a LIKE,
            // matches every row.
            wrapper.and(c-> c.like(AdvertPoint::getAppId,param.getAppContent()).or().like(AdvertPoint::getAppName,param.getAppContent()));
        }
        if(Objects.nonNull(param.getPositionContent())){
            wrapper.and(c-> c.like(AdvertPoint::getPositionId,param.getPositionContent()).or().like(AdvertPoint::getPositionName,param.getPositionContent()));
        }
        return this.page(page, wrapper);
    }

    /**
     * 添加广告平台瑞点管理
     * @param param
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean saveInfo(AdvertPoint param) {
        // Inside @Transactional(rollbackFor = Exception.class), any exception thrown below,
        // including one from the push, rolls back the insert.
        log.info("广告平台瑞点管理-添加入参：{}", JSONObject.toJSONString(param));
        if (Objects.isNull(param)) {
            return Boolean.FALSE;
        }
        //验证相同的应用ID＋广告位ID瑞点唯一
        if (Objects.nonNull(getByOnly(param))){
            throw new McCmsException("应用ID：" + param.getAppId() + "-广告位ID：" + param.getPositionId() + "已存在");
        }
        // Runs after the uniqueness check, so a duplicate pair is reported before a missing
        // settlement config.
        if (!checkParam(param)){
            throw new McCmsException("结算内容不能为空！");
        }
        //校验广告位尺寸
        String judge = judgeSize(param.getPositionSize());
        if (StringUtils.isNotBlank(judge)) {
            throw new McCmsException(judge);
        }
        // The row is re-read by id after the save so the push receives the stored state rather
        // than the caller's object.
        Boolean result = super.save(param);
        //推送瑞点信息
        advertPointPushable.push(this.getById(param.getId()));
        return result;
    }

    /**
     * 按app id＋position id查询已存在的瑞点
     * @param param
     * @return
     */
    private AdvertPoint getByOnly(AdvertPoint param) {
        // Matches on the exact appId and positionId pair regardless of the deleted flag, so a
        // disabled point still blocks a new one with the same pair.
        LambdaQueryWrapper<AdvertPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(AdvertPoint::getAppId, param.getAppId());
        wrapper.eq(AdvertPoint::getPositionId, param.getPositionId());
        List<AdvertPoint> advertPointList = getBaseMapper().selectList(wrapper);
        if (CollectionUtils.isEmpty(advertPointList)){
            return null;
        }
        // Only the first match is returned, so callers compare against that one row even if
        // several share the pair.
        return advertPointList.get(0);
    }

    /**
     * 创建-编辑 验证
     * @param param
     * @return
     */
    private boolean checkParam(AdvertPoint param){
        //分成、RTB 结算配置不能为空
        if ((param.getSettleType().equals(DspEnum.SettleType.DIVIDE_INTO.getType()) ||
                param.getSettleType().equals(DspEnum.SettleType.RTB.getType())) &&
                Objects.isNull(param.getSettleConfig())){
            // Only divide-into and RTB settlement types require a settleConfig; every other type
            // passes even when it is null.
            return false;
        }
        return true;
    }

    /**
     * 编辑广告平台瑞点管理信息
     * @param param
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean updateInfo(AdvertPoint param) {
        log.info("广告平台瑞点管理-编辑入参：{}", JSONObject.toJSONString(param));
        // Without an id there is nothing to update, so it returns false rather than throwing.
        if (Objects.isNull(param) || Objects.isNull(param.getId())) {
            return Boolean.FALSE;
        }
        //验证相同的应用ID＋广告位ID瑞点唯一
        AdvertPoint exist = getByOnly(param);
        // A match on the record's own id is allowed, so saving an unchanged pair passes while
        // taking another record's pair fails.
        if (Objects.nonNull(exist) && !exist.getId().equals(param.getId())) {
            throw new McCmsException("应用ID：" + param.getAppId() + "-广告位ID：" + param.getPositionId() + "已存在");
        }
        //参数检测
        if (!checkParam(param)){
            throw new McCmsException("结算内容不能为空！");
        }
        //校验广告位尺寸
        String judge = judgeSize(param.getPositionSize());
        if (StringUtils.isNotBlank(judge)) {
            throw new McCmsException(judge);
        }
        // updateById writes the caller's object, and the re-read afterwards pushes whatever the
        // database then holds.
        int row = super.getBaseMapper().updateById(param);
        //推送瑞点信息
        advertPointPushable.push(this.getById(param.getId()));
        return row > 0;
    }

    /**
     * 判断广告位尺寸
     * @param positionSize
     * @return
     */
    public String judgeSize(String positionSize) {
        // A blank or null size is accepted without checks and yields null, meaning no error.
        if (StringUtils.isNotBlank(positionSize)) {
            // The size has the form width*height, for example "320*50"; "320*" splits to one
            // element because Java drops trailing empty strings, so it fails the length check.
            String[] split = positionSize.split("\\*");
            if (split.length != 2 || StringUtils.isBlank(split[0]) || StringUtils.isBlank(split[1])) {
                return "广告位尺寸数据类型错误!";
            }
            // A decimal such as "320*50.5" is caught here with the integer-only message, before
            // parsing would report it as a type error.
            if (split[0].contains(".") || split[1].contains(".")) {
                return "广告位尺寸只能填写整数!";
            }
            // "0*50" and "-5*50" parse but fail the positive check, while "a*50" or " 320*50"
            // throw NumberFormatException and get the type-error message.
            try {
                if (Integer.valueOf(split[0]) <= 0 || Integer.valueOf(split[1]) <= 0) {
                    return "广告位尺寸只能填写正整数!";
                }
            } catch (NumberFormatException e) {
                return "广告位尺寸数据类型错误!";
            }
        }
        // Null means valid; callers treat any non-blank return as the error text to throw.
        return null;
    }

    /**
     * 根据主键获取广告管理详情
     * @param id
     * @return
     */
    @Override
    public AdvertPoint detail(Long id) {
        // A null id returns null instead of querying.
        if (Objects.isNull(id)) {
            return null;
        }
        return super.getById(id);
    }

    /**
     * 启用、禁用广告平台瑞点管理操作
     * 0：启用，1：是删除
     *
     * @param param
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Boolean operate(AdvertPoint param) {
        if (Objects.isNull(param) || Objects.isNull(param.getDeleted())) {
            return Boolean.FALSE;
        }

        //更新广告平台瑞点管理状态
        AdvertPoint advertPoint = this.getById(param.getId());
        advertPoint.setDeleted(param.getDeleted());
        int row = super.getBaseMapper().updateById(advertPoint);
        //推送瑞点信息
        advertPointPushable.push(advertPoint);
        return row > 0;
    }

    /**
     * 根据DspId获取广告平台瑞点信息
     * @param dspId
     * @return
     */
    @Override
    public List<AdvertPointVO> getAdvertPointByDspId(Long dspId) {
        LambdaQueryWrapper<AdvertPoint> wrapper = new LambdaQueryWrapper<>();
        // A null dspId drops the DSP filter, returning active points for every DSP; deleted = 0 is
        // always applied.
        if (Objects.nonNull(dspId)){
            wrapper.eq(AdvertPoint::getDspId,dspId);
        }
        wrapper.eq(AdvertPoint::getDeleted,0);
        List<AdvertPoint> advertPointList = super.getBaseMapper().selectList(wrapper);
        if (CollectionUtils.isEmpty(advertPointList)){
            return Lists.newArrayList();
        }
        // Each active point is copied property by property into a VO; an empty result gives an
        // empty list, never null.
        return advertPointList.stream().map(advertPoint -> {
            AdvertPointVO advertPointVO = new AdvertPointVO();
            BeanUtils.copyProperties(advertPoint,advertPointVO);
            return advertPointVO;
        }).collect(Collectors.toList());
    }

    /**
     * 获取APP信息或APP下广告位信息
     * @param type
     * @return
     */
    @Override
    public List<AdvertPointVO> getPointAppInfoOrPositionInfo(Integer type) {
        // Type 1 returns app info and type 2 returns position info from the mapper; null or any
        // other value gives an empty list; Objects.equals compares the boxed values, so identity
        // does not matter.
        if (Objects.isNull(type)){
            return Lists.newArrayList();
        }
        //APP信息
        if (Objects.equals(TYPE_APP,type)){
            return this.getBaseMapper().getAllAppInfo();
        }

        //广告位信息
        if (Objects.equals(TYPE_POSITION,type)){
            return this.getBaseMapper().getAllPositionInfo();
        }
        return Lists.newArrayList();
    }

    /**
     * Reconciles the calc-config table with the points. When the table is empty, every active
     * point is inserted. Otherwise, configs whose key matches an active point are updated, configs
     * whose key matches a deleted point are removed, and active points with no config are
     * inserted. Configs matching no point at all are left as they are.
     */
    @Override
    public Boolean syncAdvertPointConfigToCalc() {
        //获取当前广告的瑞点
        List<AdvertPoint> advertPointList = this.list();
        // deleted 0 marks an active point and 1 a deleted one; any other value falls into neither
        // map and is ignored by the sync.
        List<AdvertPoint> listForUsed = advertPointList.stream().filter(advertPoint -> advertPoint.getDeleted().intValue() == 0).collect(Collectors.toList());
        // The key format matches calcConfigMap, for example dspId 3 and positionId 10 give "3#10";
        // for duplicate keys the later point wins.
        Map<String, AdvertPoint> configUsedMap = listForUsed.stream().collect(Collectors.toMap(k -> k.getDspId() + "#" + k.getPositionId(), advertPoint -> advertPoint, (v1, v2) -> v2));
        List<AdvertPoint> listForUnUsed = advertPointList.stream().filter(advertPoint -> advertPoint.getDeleted().intValue() == 1).collect(Collectors.toList());
        Map<String, AdvertPoint> configUnUsedMap = listForUnUsed.stream().collect(Collectors.toMap(k -> k.getDspId() + "#" + k.getPositionId(), advertPoint -> advertPoint, (v1, v2) -> v2));
        List<AdvertPointCalcConfig> configList = iAdvertPointCalcConfigService.list();
        // A first run has nothing to reconcile, so it copies each active point's matching
        // properties into a new config and inserts them in batches of 20.
        if (CollectionUtils.isEmpty(configList)){//首次
            List<AdvertPointCalcConfig> saveList = new ArrayList<>();
            for (Map.Entry<String, AdvertPoint> entry : configUsedMap.entrySet()) {
                AdvertPointCalcConfig advertPointCalcConfig = new AdvertPointCalcConfig();
                BeanUtils.copyProperties(entry.getValue(),advertPointCalcConfig);
                saveList.add(advertPointCalcConfig);
            }
            iAdvertPointCalcConfigService.saveBatch(saveList,20);
            return Boolean.TRUE;
        }
        //保存修改
        List<AdvertPointCalcConfig> calcConfigUsed = new ArrayList<>();
        List<Long> calcConfigUnUsed = new ArrayList<>();
        List<AdvertPoint> updatedAdvertPointList = new ArrayList<>();
        for (AdvertPointCalcConfig calcConfig : configList) {
            String mapKey = calcConfig.getDspId() + "#" + calcConfig.getPositionId();
            // The key is rebuilt from the stored config so it can be matched against the active
            // and deleted point maps.
            AdvertPoint advertPoint = configUsedMap.get(mapKey);
            // The settlement fields and timestamps are taken from the point, and the point is
            // recorded as already mirrored so it is not inserted again below.
            if (Objects.nonNull(advertPoint)){//修改
                calcConfig.setDspId(advertPoint.getDspId());
                calcConfig.setPositionId(advertPoint.getPositionId());
                calcConfig.setCreateTime(advertPoint.getCreateTime());
                calcConfig.setModifyTime(advertPoint.getModifyTime());
                calcConfig.setPositionType(advertPoint.getPositionType());
                calcConfig.setSettleType(advertPoint.getSettleType());
                calcConfig.setSettleConfig(advertPoint.getSettleConfig());
                calcConfigUsed.add(calcConfig);
                updatedAdvertPointList.add(advertPoint);
            }
            // This is checked separately from the active case; a key found among deleted points
            // queues the config's id for removal.
            AdvertPoint unAdvertPoint = configUnUsedMap.get(mapKey);
            if (Objects.nonNull(unAdvertPoint)){//删除
                calcConfigUnUsed.add(calcConfig.getId());
            }
        }

        List<AdvertPoint> saveList = new ArrayList<>();
        for (Map.Entry<String, AdvertPoint> entry : configUsedMap.entrySet()) {
            saveList.add(entry.getValue());
        }
        // Taking away the points matched above leaves only the active points without a config,
        // which are then inserted as new configs in batches of 20.
        saveList.removeAll(updatedAdvertPointList);//差异化-添加
        if (!CollectionUtils.isEmpty(saveList)){
            iAdvertPointCalcConfigService.saveBatch(saveList.stream().map(advertPoint -> {
                AdvertPointCalcConfig advertPointCalcConfig = new AdvertPointCalcConfig();
                BeanUtils.copyProperties(advertPoint,advertPointCalcConfig);
                return advertPointCalcConfig;
            }).collect(Collectors.toList()),20);
        }
        // Updates and removals are skipped when their lists are empty, so no batch call is made
        // with nothing to do.
        if (!CollectionUtils.isEmpty(calcConfigUsed)){//修改
            iAdvertPointCalcConfigService.updateBatchById(calcConfigUsed);
        }
        if (!CollectionUtils.isEmpty(calcConfigUnUsed)){
            iAdvertPointCalcConfigService.removeByIds(calcConfigUnUsed);
        }
        return Boolean.TRUE;
    }
}
