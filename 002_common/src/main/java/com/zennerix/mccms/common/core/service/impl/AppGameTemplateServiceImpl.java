/*
 * Manages per-app game templates through a review cycle, plus a daily job that applies review
 * results. add creates a closed template waiting for review, holding the submitted config as the
 * new config. update sends a changed config back to waiting review and writes a change log entry.
 * audit moves a waiting template to passed or refused. syncData runs daily at 01:00, guarded by a
 * Redis key so its work runs at most once per date; it calls mapper updates for passed and refused
 * templates, then copies audit status onto waiting log entries.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AppGameTemplate;
import com.zennerix.mccms.common.core.entity.AppGameTemplateLog;
import com.zennerix.mccms.common.core.mapper.AppGameTemplateLogMapper;
import com.zennerix.mccms.common.core.mapper.AppGameTemplateMapper;
import com.zennerix.mccms.common.core.service.IAppGameTemplateService;
import com.zennerix.mccms.common.helper.constant.CommonConstant.AuditStatus;
import com.zennerix.mccms.common.helper.constant.CommonConstant.EffectStatus;
import com.zennerix.mccms.common.helper.constant.DataSyncKeyGenerator;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.acl.AclUserIntegration;
import com.zennerix.mccms.common.model.app.AppGameTemplateAuditDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDTO;
import com.zennerix.mccms.common.model.app.AppGameTemplateDetailVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateListVO;
import com.zennerix.mccms.common.model.app.AppGameTemplateQueryDTO;
import com.zennerix.mccms.common.pushable.AppGameTemplatePushable;
import com.zennerix.warcar.cache.impls.redis.JedisUpdater;
import com.zennerix.warcar.utils.localdate.LocalDateTimeHelper;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

import static java.lang.Boolean.TRUE;

/**
 * <p>
 * 游戏模板 服务实现类
 * </p>
 */
@Service
public class AppGameTemplateServiceImpl extends BaseServiceImpl<AppGameTemplateMapper, AppGameTemplate> implements IAppGameTemplateService {
    private static final Logger log = LoggerFactory.getLogger(AppGameTemplateServiceImpl.class);

    @Autowired
    private AclUserIntegration aclUserIntegration;
    @Autowired
    private AppGameTemplateLogMapper appGameTemplateLogMapper;
    /**
     * Used for its batch update in syncData; the log mapper handles single inserts and the sync
     * query.
     */
    @Autowired
    private AppGameTemplateLogServiceImpl appGameTemplateLogService;

    @Autowired
    private JedisUpdater jedisUpdater;
    @Autowired
    private AppGameTemplatePushable appGameTemplatePushable;

    @Override
    public Page<AppGameTemplateListVO> pageBySearch(UserVo user, Page page, AppGameTemplateQueryDTO dto) {
        Page<AppGameTemplateListVO> listVOPage = baseMapper.pageBySearch(page, dto);
        List<AppGameTemplateListVO> records = listVOPage.getRecords();
        if (CollectionUtils.isNotEmpty(records)) {
            // One ACL lookup per page, made only when the page has records, maps user codes to
            // names for the role. A code with no match is shown as itself.
            Map<String, String> uiMap = aclUserIntegration.queryUserByRoleCode(RoleEnum.SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN.getCode(), Boolean.FALSE);
            for (AppGameTemplateListVO record : records) {
                record.setMjName(uiMap.getOrDefault(record.getMjCode(), record.getMjCode()));
            }
        }
        return listVOPage;
    }

    @Override
    public AppGameTemplateDetailVO getDetail(Long id) {
        AppGameTemplate appGameTemplate = this.findByIdWithNotNull(id);
        AppGameTemplateDetailVO appGameTemplateDetailVO = new AppGameTemplateDetailVO();
        BeanUtils.copyProperties(appGameTemplate, appGameTemplateDetailVO);
        Map<String, String> uiMap = aclUserIntegration.queryUserByRoleCode(RoleEnum.SHANG_YE_HUA_YUN_YING_ZHUAN_YUAN.getCode(), Boolean.FALSE);
        // mjName is filled the same way as in pageBySearch, after the entity's properties are
        // copied by matching names.
        appGameTemplateDetailVO.setMjName(uiMap.getOrDefault(appGameTemplateDetailVO.getMjCode(), appGameTemplateDetailVO.getMjCode()));
        return appGameTemplateDetailVO;
    }

    @Override
    public Boolean add(UserVo userVo, AppGameTemplateDTO dto) {
        //查看此应用此模板是否配置，游戏模板配置唯一 appId of code
        QueryWrapper<AppGameTemplate> wrapper = new QueryWrapper<>();
        wrapper.eq("app_id", dto.getAppId());
        // Any existing row with this app id and the given code rejects the add.
        wrapper.in("code", dto.getCode());
        List<AppGameTemplate> existList = super.list(wrapper);
        if (CollectionUtils.isNotEmpty(existList)) {
            throw new McCmsException("当前游戏已配置在该应用上。");
        }
        AppGameTemplate appGameTemplate = new AppGameTemplate();
        BeanUtils.copyProperties(dto, appGameTemplate);
        // Clearing the id makes save create a new row even if the DTO carried one. The submitted
        // config goes only into newJsonConfig, so jsonConfig stays null on the new row.
        appGameTemplate.setId(null);
        appGameTemplate.setJsonConfig(null);
        appGameTemplate.setNewJsonConfig(dto.getJsonConfig());
        //默认关闭
        appGameTemplate.setStatus(2);
        //本地生效 为 FALSE
        appGameTemplate.setCurrentConfigEffectStatus(EffectStatus.NO);
        // A new template starts out waiting for review, so audit can act on it and update rejects
        // edits until then.
        appGameTemplate.setAuditStatus(AuditStatus.WAIT);
        this.save(appGameTemplate);
        return TRUE;
    }

    @Override
    public Boolean update(UserVo userVo, AppGameTemplateDTO dto) {
        AppGameTemplate appGameTemplate = this.findByIdWithNotNull(dto.getId());
        // 未审核，不允许修改
        if (AuditStatus.WAIT.equals(appGameTemplate.getAuditStatus())) {
            throw new McCmsException("未审核的游戏模板，请勿再次修改。");
        }
        // 审核通过，但是未生效的不允许修改
        if (AuditStatus.PASS.equals(appGameTemplate.getAuditStatus()) && EffectStatus.NO.equals(appGameTemplate.getCurrentConfigEffectStatus())) {
            throw new McCmsException("审核通过但是未生效的游戏模板不允许修改。");
        }
        // Compares the submitted config, ignoring case, with the current jsonConfig, not with
        // newJsonConfig; dto.getJsonConfig() must be non-null here.
        if (dto.getJsonConfig().equalsIgnoreCase(appGameTemplate.getJsonConfig())) {
            throw new McCmsException("游戏配置没有修改，无需保存。");
        }
        // The current jsonConfig is left as it is; the candidate goes to newJsonConfig and the
        // template returns to review.
        appGameTemplate.setCurrentConfigEffectStatus(EffectStatus.NO);
        appGameTemplate.setAuditStatus(AuditStatus.WAIT);
        appGameTemplate.setNewJsonConfig(dto.getJsonConfig());
        super.updateById(appGameTemplate);
        //1.更新旧数据
        //2.存储新数据
        AppGameTemplateLog appGameTemplateLog = new AppGameTemplateLog();
        appGameTemplateLog.setAppGameTemplateId(appGameTemplate.getId());
        appGameTemplateLog.setAuditStatus(AuditStatus.WAIT);
        appGameTemplateLog.setCreateUserr(userVo.getUsername());
        appGameTemplateLog.setCreateTime(new Date());
        appGameTemplateLog.setJsonConfig(dto.getChangeJsonConfig());
        appGameTemplateLogMapper.insert(appGameTemplateLog);
        return TRUE;
    }

    @Override
    public Boolean audit(UserVo userVo, AppGameTemplateAuditDTO dto) {
        AppGameTemplate appGameTemplate = this.findByIdWithNotNull(dto.getId());
        // Only waiting templates can be audited, so each submission is reviewed once. The effect
        // status is not touched here and is left to syncData's mapper updates.
        if (!AuditStatus.WAIT.equals(appGameTemplate.getAuditStatus())) {
            throw new McCmsException("只有待审核状态的数据才可以审核。");
        }
        // getAuditPass() true gives PASS and false gives REFUSE; it must be non-null.
        Integer auditStatus = dto.getAuditPass() ? AuditStatus.PASS : AuditStatus.REFUSE;
        appGameTemplate.setAuditStatus(auditStatus);
        super.updateById(appGameTemplate);
        return TRUE;
    }

    //分布式锁 避免多次请求
    @Override
    @Scheduled(cron = "0 0 1 * * ?")
    @Transactional(rollbackFor = Exception.class)
    public Boolean syncData() {
        //同步数据 接口生效 今日只能同步一次
        String datetime = LocalDateTimeHelper.formatToString(LocalDateTime.now(), "yyyy-MM-dd");
        // The guard is a Redis SETNX on a key built from today's date. The first caller gets 1 and
        // runs; every later caller on the same date gets 0 and returns early. Example: two nodes
        // fire at 01:00 on the same day, and only the one that created the key runs the updates.
        Boolean todayExec = false;
        // The Jedis connection comes from the underlying pool and is returned by
        // try-with-resources before any database work.
        try (Jedis jedis = ((JedisPool) jedisUpdater.getClientOriginal()).getResource()) {
            String key = DataSyncKeyGenerator.getAppGameTemplateTodayExecKey(datetime).generateKey();
            Long result = jedis.setnx(key, "1");
            if (result == 1) {
                // 86400 seconds keeps the key for a day, so it still exists for the rest of this
                // date.
                jedis.expire(key, 86400);
            } else {
                //设置失败 表示已经执行过了
                todayExec = true;
            }
        }
        if (todayExec) {
            log.warn("今天{}已经同步过游戏模板审核数据。", datetime);
            return TRUE;
        }
        // The status values go to the mapper in this order: passed with effective, then refused
        // with not effective.
        baseMapper.updatePass(AuditStatus.PASS, EffectStatus.YES);
        baseMapper.updateRefuse(AuditStatus.REFUSE, EffectStatus.NO);
        //同步待审核日志的审核状态
        List<AppGameTemplateLog> needAutoSyncList = appGameTemplateLogMapper.findNeedAutoSyncList(AuditStatus.WAIT);
        if (CollectionUtils.isEmpty(needAutoSyncList)) {
            return TRUE;
        }
        // Each entry returned for WAIT carries the audit status to apply. The map keeps that
        // status per log id so the rows reloaded by selectBatchIds can be given it. Log ids must
        // be unique, since Collectors.toMap throws on a repeated key.
        Map<Long, Integer> needAutoSyncMap = needAutoSyncList.stream().collect(Collectors.toMap(AppGameTemplateLog::getId, AppGameTemplateLog::getAuditStatus));
        List<Long> logIdList = needAutoSyncList.stream().map(AppGameTemplateLog::getId).collect(Collectors.toList());
        List<AppGameTemplateLog> appGameTemplateLogList = appGameTemplateLogMapper.selectBatchIds(logIdList);
        for (AppGameTemplateLog appGameTemplateLog : appGameTemplateLogList) {
            Integer auditStatus = needAutoSyncMap.get(appGameTemplateLog.getId());
            // Only a passed status stamps the effect date with the current time; any other status
            // is just copied.
            if (AuditStatus.PASS.equals(auditStatus)) {
                appGameTemplateLog.setEffectDate(new Date());
            }
            appGameTemplateLog.setAuditStatus(auditStatus);
        }
        // All reloaded log rows are written back in one batch through the log service.
        appGameTemplateLogService.updateBatchById(appGameTemplateLogList);
        return TRUE;
    }

    @Override
    public Boolean updateStatus(String code, Integer status) {
        // Passes code and status to the mapper's updateStatus and returns TRUE without checking
        // how many rows changed.
        baseMapper.updateStatus(code, status);
        return TRUE;
    }
}
