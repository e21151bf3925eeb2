/*
 * Stores and serves replacement creatives, each holding an optional icon, image and video with
 * format, size, kb, md5 and url. condition collects the format and size values used to build
 * filter options, and find turns those values plus an id-or-name term into a paged query. add
 * validates the request, refuses a creative the mapper already matches, fills in the asset fields,
 * inserts the row, sends icon and image file info to the facade, and finally pushes the new id.
 * upload hashes a file and reuses a stored url when any creative already holds that md5; otherwise
 * it stores the file through the file manager. Every read path ends in convertDoToVo, which
 * regroups the flat asset columns into nested objects and counts related positions per record.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.adsmanager.facade.model.adx.AdxSyncFileDTO;
import com.zennerix.adsmanager.facade.service.AdxCreativeSyncFacadeService;
import com.zennerix.mccms.common.core.entity.AdxReplaceCreative;
import com.zennerix.mccms.common.core.mapper.AdxReplaceCreativeMapper;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativePosRelateService;
import com.zennerix.mccms.common.core.service.IAdxReplaceCreativeService;
import com.zennerix.mccms.common.enums.AdxReplaceCreativeTypeEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.creative.AdxGeneralCreativeInfoVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeConditionVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeFindDTO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeRelatePosInfoVO;
import com.zennerix.mccms.common.model.creative.AdxReplaceCreativeVO;
import com.zennerix.mccms.common.model.creative.AdxUploadFileVO;
import com.zennerix.mccms.common.model.creative.AdxVideoCreativeInfoVO;
import com.zennerix.mccms.common.pushable.AdxReplaceCreativePushable;
import com.zennerix.warcar.file.upload.HttpFileManager;
import com.zennerix.warcar.file.upload.HttpFileRequest;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 创意替换 服务实现类
 * </p>
 */
@Service
@EnableFeignClients("com.zennerix.adsmanager.facade.service")
public class AdxReplaceCreativeServiceImpl extends BaseServiceImpl<AdxReplaceCreativeMapper, AdxReplaceCreative> implements IAdxReplaceCreativeService {

    private static final Logger log = LoggerFactory.getLogger(AdxReplaceCreativeServiceImpl.class);

    @Autowired
    private AdxCreativeSyncFacadeService facadeService;

    @Autowired
    private IAdxReplaceCreativePosRelateService relateService;

    @Autowired
    private AdxReplaceCreativePushable creativePushable;

    @Autowired
    private HttpFileManager httpFileManager;

    /**
     * Sentinel option: condition always offers it, and find reads it as "all three columns are
     * null" instead of matching it literally.
     */
    private final String empty = "空";

    @Override
    public AdxReplaceCreativeConditionVO condition() {
        // Loads every row with no filter, so the cost grows with the whole table.
        List<AdxReplaceCreative> dataList = this.baseMapper.selectList(new QueryWrapper<>());
        // Seeding with the sentinel keeps it in the options even when the table is empty.
        Set<String> formatList = Sets.newHashSet(empty);
        Set<String> sizeList = Sets.newHashSet(empty);
        for (AdxReplaceCreative tmp : dataList) {
            formatList.add(tmp.getIconFormat());
            sizeList.add(tmp.getIconSize());
            formatList.add(tmp.getImageFormat());
            sizeList.add(tmp.getImageSize());
            formatList.add(tmp.getVideoFormat());
            sizeList.add(tmp.getVideoSize());
        }
        // Rows without some asset give null getters, and HashSet keeps a null entry, so it is
        // dropped before sorting.
        formatList.remove(null);
        sizeList.remove(null);
        List<String> format = new ArrayList<>(formatList);
        // Sorts by length only; List.sort is stable, so equal-length values keep the HashSet's
        // iteration order, e.g. a 1-character sentinel comes before "jpg".
        format.sort(Comparator.comparingInt(String::length));

        List<String> size = new ArrayList<>(sizeList);
        size.sort(Comparator.comparingInt(String::length));

        return AdxReplaceCreativeConditionVO.builder()
                .formatList(format)
                .sizeList(size)
                .build();
    }

    @Override
    public Page<AdxReplaceCreativeVO> find(AdxReplaceCreativeFindDTO dto) {
        LambdaQueryWrapper<AdxReplaceCreative> queryWrapper = new LambdaQueryWrapper<>();

        // Newest rows first, assuming ids increase on insert.
        queryWrapper.orderByDesc(AdxReplaceCreative::getId);

        String format = dto.getCreativeFormat();
        if (StringUtils.isNotEmpty(format)) {
            if (empty.equals(format)) {
                // Wrapping in and(...) keeps each group parenthesized, so the ORs in one filter
                // cannot loosen the others.
                queryWrapper.and(x -> x.isNull(AdxReplaceCreative::getIconFormat).isNull(AdxReplaceCreative::getImageFormat).isNull(AdxReplaceCreative::getVideoFormat));
            } else {
                // Matches when any one of the three asset slots has this format.
                queryWrapper.and(x -> x.eq(AdxReplaceCreative::getIconFormat, format).or().eq(AdxReplaceCreative::getImageFormat, format).or().eq(AdxReplaceCreative::getVideoFormat, format));
            }
        }

        String size = dto.getCreativeSize();
        if (StringUtils.isNotEmpty(size)) {
            if (empty.equals(size)) {
                queryWrapper.and(x -> x.isNull(AdxReplaceCreative::getIconSize).isNull(AdxReplaceCreative::getImageSize).isNull(AdxReplaceCreative::getVideoSize));
            } else {
                queryWrapper.and(x -> x.eq(AdxReplaceCreative::getIconSize, size).or().eq(AdxReplaceCreative::getImageSize, size).or().eq(AdxReplaceCreative::getVideoSize, size));
            }
        }

        String idOrName = dto.getIdOrName();
        if (StringUtils.isNotEmpty(idOrName)) {
            // isNumeric accepts digits only, so "123" matches a name containing 123 or the id 123;
            // BigInteger keeps very long digit strings from overflowing a long.
            if (StringUtils.isNumeric(idOrName)) {
                queryWrapper.and(x -> x.like(AdxReplaceCreative::getName, idOrName).or().eq(AdxReplaceCreative::getId, new BigInteger(idOrName)));
            } else {
                queryWrapper.and(x -> x.like(AdxReplaceCreative::getName, idOrName));
            }
        }

        // Paging uses the DTO's current page and page size directly.
        IPage<AdxReplaceCreative> page = page(new Page<>(dto.getCurrent(), dto.getSize()), queryWrapper);
        Page<AdxReplaceCreativeVO> voPage = new Page<AdxReplaceCreativeVO>();
        // Copies the paging totals and counters; the records are replaced on the next step with
        // converted VOs.
        BeanUtils.copyProperties(page, voPage);

        voPage.setRecords(convertDoToVo(page.getRecords()));
        return voPage;
    }

    @Override
    public AdxReplaceCreativeVO add(AdxReplaceCreativeDTO dto) {
        // Validation runs before any lookup, so a bad request never touches the database.
        checkParam(dto);
        AdxReplaceCreative creative = buildAdxReplaceCreative(dto);
        // The probe carries type, title, content, source and the asset md5s but no name or urls.
        AdxReplaceCreative existCreative = this.baseMapper.selectOneByCreative(creative);
        if (existCreative != null) {
            // The message includes the existing id so the caller can reuse that creative.
            throw new McCmsException("已有创意" + existCreative.getId() + ",不可新建");
        }
        //获取创意其他信息
        fillOtherData(creative, dto);
        // push below reads creative.getId(), so the insert has to come first.
        this.baseMapper.insert(creative);

        //同步素材到adx
        List<AdxGeneralCreativeInfoVO> vos = Lists.newArrayList(dto.getImage(), dto.getIcon());
        List<AdxSyncFileDTO> dtoList = Lists.newArrayList();
        for (AdxGeneralCreativeInfoVO vo : vos) {
            if (vo == null) {
                continue;
            }
            AdxSyncFileDTO tmp = new AdxSyncFileDTO();
            BeanUtils.copyProperties(vo, tmp);
            dtoList.add(tmp);
        }
        // Skips the remote call when neither image nor icon was supplied.
        if (CollectionUtils.isNotEmpty(dtoList)) {
            facadeService.upload(dtoList);
        }
        //同步
        creativePushable.push(creative.getId());
        return convertDoToVo(creative);
    }

    @Override
    public Boolean update(AdxReplaceCreativeDTO dto) {
        Long id = dto.getId();
        String name = dto.getName();
        // Only the name can change here; an id and a non-empty name are both required.
        if (id == null || StringUtils.isEmpty(name)) {
            throw new McCmsException("参数异常");
        }
        AdxReplaceCreative creative = new AdxReplaceCreative();
        creative.setId(id);
        creative.setName(name);
        // The entity carries only id and name, so with MyBatis-Plus's default null-skipping
        // strategy only the name column is written.
        int i = this.baseMapper.updateById(creative);
        // Pushes only when a row was updated, yet returns true even when no row matched the id.
        if (i > 0) {
            creativePushable.push(id);
        }
        return true;
    }

    @Override
    public AdxReplaceCreativeVO get(Long id) {

        // Returns null when no row has this id.
        return convertDoToVo(this.baseMapper.selectById(id));
    }

    @Override
    public List<AdxReplaceCreativeRelatePosInfoVO> getRelatePosInfo(Long creativeId) {
        return this.baseMapper.selectPositionInfo(creativeId);
    }

    @Override
    public AdxReplaceCreative getDoById(Long id) {
        return this.baseMapper.selectById(id);
    }

    @Override
    public AdxUploadFileVO upload(MultipartFile file) {
        //获取MD5
        String md5;
        try {
            // Hashes the whole file in memory; any read failure becomes a McCmsException.
            md5 = DigestUtils.md5DigestAsHex(file.getBytes());
        } catch (Exception e) {
            log.error("get md5 error", e);
            throw new McCmsException("获取md5异常");
        }
        //判断是否已存在
        String url = null;
        // One creative may hold this md5 in any of its three slots.
        AdxReplaceCreative creative = getByMd5(md5);
        if (creative != null) {
            // Checks run icon, image, then video, so a later match wins: a file stored as both
            // icon and image returns the image url.
            if (md5.equals(creative.getIconMd5())) {
                url = creative.getIconUrl();
            }
            if (md5.equals(creative.getImageMd5())) {
                url = creative.getImageUrl();
            }
            if (md5.equals(creative.getVideoMd5())) {
                url = creative.getVideoUrl();
            }
        }
        // A non-empty url means the file is already stored, so no upload happens and the existing
        // url is returned.
        if (StringUtils.isNotEmpty(url)) {
            return AdxUploadFileVO.builder().md5(md5).url(url).build();
        }
        //上传
        try {
            // Nothing is saved to the table here; add later requires the returned md5 and url on
            // each asset it receives.
            HttpFileRequest fileRequest = new HttpFileRequest(file);
            url = httpFileManager.upload(fileRequest);
            return AdxUploadFileVO.builder().md5(md5).url(url).build();

        } catch (Exception e) {
            log.error("文件上传失败", e);
            throw new McCmsException("文件上传失败");
        }
    }

    @Override
    public List<AdxReplaceCreativeVO> selectBatchInfoByIds(List<Long> ids) {
        // Null or empty ids return an empty list without querying.
        if (CollectionUtils.isEmpty(ids)) {
            return Lists.newArrayList();
        }
        return convertDoToVo(selectBatchIds(ids));
    }

    private AdxReplaceCreative getByMd5(String md5) {
        LambdaQueryWrapper<AdxReplaceCreative> queryWrapper = new LambdaQueryWrapper<>();
        // limit 1 is appended as raw SQL, so selectOne gets at most one row even when several
        // creatives share the md5.
        queryWrapper.eq(AdxReplaceCreative::getIconMd5, md5).or().eq(AdxReplaceCreative::getImageMd5, md5).or().eq(AdxReplaceCreative::getVideoMd5, md5).last("limit 1");
        return this.baseMapper.selectOne(queryWrapper);
    }

    private AdxReplaceCreative buildAdxReplaceCreative(AdxReplaceCreativeDTO dto) {
        // The md5 fields set here are overwritten with the same values in fillOtherData when the
        // asset is present.
        AdxReplaceCreative creative = new AdxReplaceCreative();
        creative.setType(dto.getType());
        creative.setTitle(dto.getTitle());
        creative.setContent(dto.getContent());
        creative.setSource(dto.getSource());
        creative.setIconMd5(dto.getIcon() != null ? dto.getIcon().getMd5() : null);
        creative.setImageMd5(dto.getImage() != null ? dto.getImage().getMd5() : null);
        creative.setVideoMd5(dto.getVideo() != null ? dto.getVideo().getMd5() : null);
        return creative;
    }

    private void fillOtherData(AdxReplaceCreative creative, AdxReplaceCreativeDTO dto) {
        // Each asset block runs only when that asset is present, so an absent asset leaves its
        // columns null, which find's sentinel filter relies on.
        creative.setName(dto.getName());
        AdxGeneralCreativeInfoVO icon = dto.getIcon();
        AdxGeneralCreativeInfoVO image = dto.getImage();
        AdxVideoCreativeInfoVO video = dto.getVideo();
        if (icon != null) {
            creative.setIconFormat(icon.getFormat());
            creative.setIconSize(icon.getSize());
            creative.setIconKb(icon.getKb());
            creative.setIconMd5(icon.getMd5());
            creative.setIconUrl(icon.getUrl());
        }
        if (image != null) {
            creative.setImageFormat(image.getFormat());
            creative.setImageSize(image.getSize());
            creative.setImageKb(image.getKb());
            creative.setImageMd5(image.getMd5());
            creative.setImageUrl(image.getUrl());
        }
        if (video != null) {
            creative.setVideoFormat(video.getFormat());
            creative.setVideoSize(video.getSize());
            creative.setVideoKb(video.getKb());
            creative.setVideoTime(video.getTime());
            creative.setVideoCodeRate(video.getCodeRate());
            creative.setVideoMd5(video.getMd5());
            creative.setVideoUrl(video.getUrl());
        }
    }

    private void checkParam(AdxReplaceCreativeDTO dto) {
        // The type must resolve to an AdxReplaceCreativeTypeEnum code; null dto, empty name or
        // unknown type all fail here.
        if (dto == null || StringUtils.isEmpty(dto.getName()) || AdxReplaceCreativeTypeEnum.getByCode(dto.getType()) == null) {
            throw new McCmsException("基本参数异常");
        }
        // Video sits in a list of general infos, so the loop checks its common fields and the
        // video-only fields are checked after the loop.
        List<AdxGeneralCreativeInfoVO> creativeInfos = Lists.newArrayList(dto.getIcon(), dto.getImage(), dto.getVideo());
        if (CollectionUtils.isEmpty(creativeInfos)) {
            return;
        }
        for (AdxGeneralCreativeInfoVO creativeInfo : creativeInfos) {
            if (creativeInfo == null) {
                continue;
            }
            // Each present asset needs a url first, then format, size, kb and md5.
            if (StringUtils.isEmpty(creativeInfo.getUrl())) {
                throw new McCmsException("文件不能为空");
            }
            if (StringUtils.isEmpty(creativeInfo.getFormat()) || StringUtils.isEmpty(creativeInfo.getSize()) || creativeInfo.getKb() == null || StringUtils.isEmpty(creativeInfo.getMd5())) {
                throw new McCmsException("文件参数不能为空");
            }
        }
        // A video additionally needs time and code rate.
        if (dto.getVideo() != null && (dto.getVideo().getTime() == null || dto.getVideo().getCodeRate() == null)) {
            throw new McCmsException("视频参数不能为空");
        }
    }

    private List<AdxReplaceCreativeVO> convertDoToVo(List<AdxReplaceCreative> creatives) {
        // Null or empty input gives a new empty list, never null.
        if (CollectionUtils.isEmpty(creatives)) {
            return Lists.newArrayList();
        }
        List<AdxReplaceCreativeVO> vos = Lists.newArrayList();
        for (AdxReplaceCreative tmp : creatives) {
            vos.add(convertDoToVo(tmp));
        }
        return vos;
    }

    private AdxReplaceCreativeVO convertDoToVo(AdxReplaceCreative creative) {
        // A null row maps to null, which get passes straight back to its caller.
        if (creative == null) {
            return null;
        }
        AdxReplaceCreativeVO vo = new AdxReplaceCreativeVO();
        // Copies the same-named flat fields; the nested asset objects are built below.
        BeanUtils.copyProperties(creative, vo);
        // An asset is exposed only when its url is non-empty, so a row holding a format but no url
        // gets no icon object.
        if (StringUtils.isNotEmpty(creative.getIconUrl())) {
            vo.setIcon(AdxGeneralCreativeInfoVO.builder()
                    .url(creative.getIconUrl())
                    .format(creative.getIconFormat())
                    .kb(creative.getIconKb())
                    .md5(creative.getIconMd5())
                    .size(creative.getIconSize())
                    .build());
        }
        if (StringUtils.isNotEmpty(creative.getImageUrl())) {
            vo.setImage(AdxGeneralCreativeInfoVO.builder()
                    .url(creative.getImageUrl())
                    .format(creative.getImageFormat())
                    .kb(creative.getImageKb())
                    .md5(creative.getImageMd5())
                    .size(creative.getImageSize())
                    .build());
        }
        if (StringUtils.isNotEmpty(creative.getVideoUrl())) {
            AdxGeneralCreativeInfoVO video = AdxGeneralCreativeInfoVO.builder()
                    .url(creative.getVideoUrl())
                    .format(creative.getVideoFormat())
                    .kb(creative.getVideoKb())
                    .md5(creative.getVideoMd5())
                    .size(creative.getVideoSize())
                    .build();
            // Builds the general fields first, then copies them into the video type and adds time
            // and code rate.
            AdxVideoCreativeInfoVO videoInfo = new AdxVideoCreativeInfoVO();
            BeanUtils.copyProperties(video, videoInfo);
            videoInfo.setTime(creative.getVideoTime());
            videoInfo.setCodeRate(creative.getVideoCodeRate());
            vo.setVideo(videoInfo);
        }

        // One relateService query per creative, so converting a page of 20 rows runs 20 extra
        // queries.
        vo.setRelatePosNum(relateService.getByCreativeId(creative.getId()).size());
        return vo;
    }
}
