/*
 * Manages DSP ad platform records. It offers a filtered page with advertiser names attached, a
 * short list of non-deleted platforms for pickers, and create, update and soft-delete operations
 * that stamp the current user. Advertiser and ad position filters are turned into ID lists before
 * the main query. getByOnly keeps the platform code unique on both save and update.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.AdvertPoint;
import com.zennerix.mccms.common.core.entity.Dsp;
import com.zennerix.mccms.common.core.mapper.AdvertPointMapper;
import com.zennerix.mccms.common.core.mapper.DspMapper;
import com.zennerix.mccms.common.core.service.IDspService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.helper.util.UserRoleUtil;
import com.zennerix.mccms.common.integration.advertiser.AdShopIntegration;
import com.zennerix.mccms.common.integration.advertiser.Advertiser;
import com.zennerix.mccms.common.model.dsp.DspForItemVO;
import com.zennerix.mccms.common.model.dsp.DspListVO;
import com.zennerix.mccms.common.model.dsp.DspQueryDTO;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 广告平台（DSP）服务实现
 */
@Service
public class DspServiceImpl extends ServiceImpl<DspMapper, Dsp> implements IDspService {

    @Autowired
    private AdShopIntegration adShopIntegration;

    @Resource
    private AdvertPointMapper advertPointMapper;

    @Override
    public IPage<DspListVO> pageByLike(Page page, DspQueryDTO dto) {
        QueryWrapper<Dsp> wrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(dto.getDspName())) {
            wrapper.like(Dsp.DSP_NAME, dto.getDspName());
        }
        if (Objects.nonNull(dto.getDeleted())) {
            wrapper.eq(Dsp.DELETED, dto.getDeleted());
        }
        // The shop integration resolves the advertiser keyword to advertiser IDs; DSP rows are
        // then filtered by those IDs.
        if (StringUtils.isNotBlank(dto.getAdvertiser())) {
            List<Advertiser> advertisers = adShopIntegration.findAdShopMsgsByKeywords(dto.getAdvertiser(), null);
            wrapper.in(Dsp.ADVERTISER, ids(advertisers.stream().map(Advertiser::getId).collect(Collectors.toList())));
        }
        // A position ID filter keeps only DSPs that have an ad point row for that position.
        if (StringUtils.isNotBlank(dto.getAdvertPointPositionId())) {
            List<AdvertPoint> points = advertPointMapper.selectList(new QueryWrapper<AdvertPoint>().eq("position_id", dto.getAdvertPointPositionId()));
            wrapper.in(Dsp.ID, ids(points.stream().map(AdvertPoint::getDspId).collect(Collectors.toList())));
        }
        wrapper.orderByDesc(Dsp.ID);
        IPage<Dsp> dspPage = page(page, wrapper);

        // Names are fetched once, for the distinct non-null advertiser IDs on this page only; an
        // empty page skips the remote call.
        List<Long> advertiserIds = dspPage.getRecords().stream().map(Dsp::getAdvertiser).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // If the integration returns an ID twice, the later name wins. A DSP whose advertiser is
        // missing from the result gets a null name.
        Map<Long, String> advertiserNames = advertiserIds.isEmpty() ? new HashMap<>()
                : adShopIntegration.getAdvertiserListByIds(advertiserIds).stream().collect(Collectors.toMap(Advertiser::getId, Advertiser::getName, (v1, v2) -> v2));
        return dspPage.convert(dsp -> {
            DspListVO vo = new DspListVO();
            BeanUtils.copyProperties(dsp, vo);
            vo.setAdvertiserName(advertiserNames.get(dsp.getAdvertiser()));
            return vo;
        });
    }

    /**
     * 条件命中的id，没有命中时用 -1 使查询为空
     */
    private List<Long> ids(List<Long> ids) {
        // Example: a keyword matching no advertiser yields IN (-1) instead of an empty IN list.
        return ids.isEmpty() ? Lists.newArrayList(-1L) : ids;
    }

    @Override
    public List<DspForItemVO> list(String name) {
        // Offers only rows with deleted = 0, optionally narrowed by a name fragment, and returns
        // only ID and name.
        QueryWrapper<Dsp> wrapper = new QueryWrapper<Dsp>().eq(Dsp.DELETED, 0);
        if (StringUtils.isNotBlank(name)) {
            wrapper.like(Dsp.DSP_NAME, name);
        }
        return list(wrapper).stream().map(dsp -> {
            DspForItemVO vo = new DspForItemVO();
            vo.setId(dsp.getId());
            vo.setDspName(dsp.getDspName());
            return vo;
        }).collect(Collectors.toList());
    }

    @Override
    public Dsp getByOnly(String only) {
        // Looks up by platform code; with false, duplicates return the first row instead of
        // throwing.
        return getOne(new QueryWrapper<Dsp>().eq(Dsp.DSP_CODE, only), false);
    }

    @Override
    public Boolean saveInfo(Dsp dspForm) {
        // Any existing row with the same code blocks creation.
        if (Objects.nonNull(getByOnly(dspForm.getDspCode()))) {
            throw new McCmsException("平台代号：" + dspForm.getDspCode() + "已存在");
        }
        UserVo user = UserRoleUtil.getUser();
        Date now = new Date();
        // The ID is cleared so the database assigns one, even if the form carried an ID.
        dspForm.setId(null);
        // A new platform defaults to not deleted when the form leaves the flag unset.
        if (Objects.isNull(dspForm.getDeleted())) {
            dspForm.setDeleted(0);
        }
        dspForm.setCreateUser(user.getUsername()).setCreateTime(now).setModifyUser(user.getUsername()).setModifyTime(now);
        return save(dspForm);
    }

    @Override
    public Boolean updateInfo(Dsp dspForm) {
        Dsp same = getByOnly(dspForm.getDspCode());
        // A code match is allowed only when it is the same row being updated.
        if (Objects.nonNull(same) && !same.getId().equals(dspForm.getId())) {
            throw new McCmsException("平台代号：" + dspForm.getDspCode() + "已存在");
        }
        // The create fields are nulled so that updateById leaves the stored creator and creation
        // time as they are.
        dspForm.setCreateUser(null).setCreateTime(null).setModifyUser(UserRoleUtil.getUser().getUsername()).setModifyTime(new Date());
        return updateById(dspForm);
    }

    @Override
    public Boolean updateDeleted(Long id, Integer deleteFlag) {
        // Writes only the flag and the modify stamps; the flag value is taken as given.
        Dsp dsp = new Dsp().setId(id).setDeleted(deleteFlag)
                .setModifyUser(UserRoleUtil.getUser().getUsername()).setModifyTime(new Date());
        return updateById(dsp);
    }
}
