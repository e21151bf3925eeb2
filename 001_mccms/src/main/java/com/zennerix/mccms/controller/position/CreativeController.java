/*
 * Handles /creative endpoints for the creative material library. Paged search, detail lookup, add
 * and update go to the scene DSP entrance creative service, while upload stores files through
 * HttpFileManager and returns their URLs and MD5 digests. The detail endpoint turns a creative's
 * tag codes into readable names with two dictionary queries, first for the tags and then for their
 * parent entries, joining each child's name to its parent's. Most handlers resolve the current
 * user first and pass it to the service.
 */
package com.zennerix.mccms.controller.position;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.core.entity.SysDict;
import com.zennerix.mccms.common.core.service.ISceneDspEntranceCreativeService;
import com.zennerix.mccms.common.core.service.ISysDictService;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.model.UploadResultVO;
import com.zennerix.mccms.common.model.position.CreativeDTO;
import com.zennerix.mccms.common.model.position.CreativeDetailVO;
import com.zennerix.mccms.common.model.position.CreativeListVO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeQueryDTO;
import com.zennerix.mccms.controller.base.HelperBaseController;
import com.zennerix.mccms.facade.enums.SceneDspEntranceCreativeEnum;
import com.zennerix.warcar.file.upload.HttpFileManager;
import com.zennerix.warcar.file.upload.HttpFileRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.util.Assert;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("/creative")
public class CreativeController extends HelperBaseController {

    @Autowired
    private ISceneDspEntranceCreativeService sceneDspEntranceCreativeService;

    /**
     * Used only by upload, to store each file and obtain its URL.
     */
    @Autowired
    private HttpFileManager httpFileManager;

    /**
     * Used only by get, to turn tag codes into display names.
     */
    @Autowired
    private ISysDictService sysDictService;

    @GetMapping("/page")
    public ResponseEntity<IPage<CreativeListVO>> page(Page page,
                                                      SceneDspEntranceCreativeQueryDTO dto,
                                                      HttpServletRequest request,
                                                      HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(sceneDspEntranceCreativeService.pageBySearch(user, page, dto));
    }

    @GetMapping("/get")
    public ResponseEntity<CreativeDetailVO> get(@RequestParam("id") Integer id,
                                                HttpServletRequest request,
                                                HttpServletResponse response) {
        // Loads the creative by id and refuses any whose creativeSource is not the CREATIVE type.
        // Spring's Assert.isTrue throws IllegalArgumentException with the given message.
        final SceneDspEntranceCreative creative = sceneDspEntranceCreativeService.findByIdWithNotNull(id);
        Assert.isTrue(SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType() == creative.getCreativeSource(), "该文件并非素材库图片。");

        final CreativeDetailVO creativeDetailVO = new CreativeDetailVO();
        // copyProperties copies each readable entity property onto a writable VO property of the
        // same name and compatible type. Tag details are filled separately below.
        BeanUtils.copyProperties(creative, creativeDetailVO);

        // tags holds comma-separated dictionary values. A blank string skips the lookup, so the VO
        // keeps whatever tagInfoList it was constructed with.
        if (StringUtils.isNotBlank(creative.getTags())) {
            final QueryWrapper<SysDict> queryWrapper = new QueryWrapper<>();
            // For tags "a,b" this queries dict_value IN ('a','b'). Values are split as they are,
            // so any surrounding spaces stay part of each value.
            queryWrapper.in("dict_value", creative.getTags().split(","));

            final List<SysDict> sysDictList = sysDictService.list(queryWrapper);
            if (CollectionUtils.isNotEmpty(sysDictList)) {
                // Collects the parent value of every matched tag, duplicates included, which the
                // IN query tolerates.
                final List<String> parentDictValueList = sysDictList.stream().map(SysDict::getParentDictValue).collect(Collectors.toList());

                final QueryWrapper<SysDict> parentDictQueryWrapper = new QueryWrapper<>();
                parentDictQueryWrapper.in("dict_value", parentDictValueList);

                final List<SysDict> parentDictList = sysDictService.list(parentDictQueryWrapper);
                // Keys parents by their own dict value. Collectors.toMap throws
                // IllegalStateException if two returned rows share a dict value, so parent values
                // must be unique in the dictionary.
                final Map<String, SysDict> parentDictMap = parentDictList.stream().collect(Collectors.toMap(SysDict::getDictValue, sysDict -> sysDict));

                final List<CreativeDetailVO.TagInfo> tagInfoList = new ArrayList<>();
                for (SysDict sysDict : sysDictList) {
                    final CreativeDetailVO.TagInfo tagInfo = new CreativeDetailVO.TagInfo();
                    tagInfo.setTagCode(sysDict.getDictValue());
                    // Each tag's parent must be among the loaded rows. For example, a child "b"
                    // named "Blue" under a parent named "Color" becomes tagCode "b" and tagName
                    // "Color-Blue". The list follows the order the tag query returned, not the
                    // order in the tags string.
                    tagInfo.setTagName(parentDictMap.get(sysDict.getParentDictValue()).getDictName() + "-" + sysDict.getDictName());
                    tagInfoList.add(tagInfo);
                }

                creativeDetailVO.setTagInfoList(tagInfoList);
            }
        }

        return ResponseEntity.ok(creativeDetailVO);
    }

    @PutMapping("/update")
    public ResponseEntity<Boolean> update(@RequestBody SceneDspEntranceCreative creative,
                                          HttpServletRequest request,
                                          HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(sceneDspEntranceCreativeService.update(user, creative));
    }

    @PostMapping("/add")
    public ResponseEntity<Boolean> add(@RequestBody CreativeDTO creativeDTO,
                                       HttpServletRequest request,
                                       HttpServletResponse response) {
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(sceneDspEntranceCreativeService.add(user, creativeDTO));
    }

    /**
     * 文件上传限制
     * 文件大小限制500K
     */
    @PostMapping("/upload")
    public ResponseEntity<List<UploadResultVO>> upload(HttpServletRequest request,
                                                       HttpServletResponse response) throws Exception {
        // 500 * 1024 = 512000 bytes. The test below is strictly greater-than, so a file of exactly
        // 512000 bytes is accepted.
        Integer maxFileSize = 500 * 1024;
        // The cast requires a multipart request; any other request type throws ClassCastException
        // here.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        Map<String, MultipartFile> fileMap = multipartRequest.getFileMap();

        //1、校验文件大小
        for (Map.Entry<String, MultipartFile> entry : fileMap.entrySet()) {
            MultipartFile file = entry.getValue();
            if (file.getSize() > maxFileSize) {
                String originalFilename = file.getOriginalFilename();
                throw new McCmsException("上传文件[" + originalFilename + "]大小不能超过500K！");
            }
        }

        //2、上传文件
        List<UploadResultVO> uploadResultVOList = new ArrayList<>();
        for (Map.Entry<String, MultipartFile> entry : fileMap.entrySet()) {
            MultipartFile file = entry.getValue();
            // Files are uploaded one at a time. If a later upload throws, the earlier files are
            // already stored and no result list is returned.
            String uploadUrl = httpFileManager.upload(new HttpFileRequest(file));
            UploadResultVO uploadResultVO = new UploadResultVO();
            uploadResultVO.setUrl(uploadUrl);
            uploadResultVO.setFileName(file.getOriginalFilename());
            // The MD5 is computed over the full file bytes and rendered as 32 lowercase hex
            // characters, independent of the stored URL.
            uploadResultVO.setMd5(DigestUtils.md5DigestAsHex(file.getBytes()));
            uploadResultVOList.add(uploadResultVO);
        }

        return ResponseEntity.ok(uploadResultVOList);
    }

    /**
     * 入围素材张数
     */
    @GetMapping("/getShortlistCreativeCount")
    public ResponseEntity<Integer> getShortlistCreativeCount(@RequestParam("positionId") String positionId,
                                                             @RequestParam("tags") List<String> tags,
                                                             HttpServletRequest request,
                                                             HttpServletResponse response) {
        // Spring binds tags from repeated tags parameters or from a single comma-separated value.
        // The count for the position and tags is computed by the service using the current user.
        final UserVo user = getUser(request, response);
        return ResponseEntity.ok(sceneDspEntranceCreativeService.getShortlistCreativeCount(user, positionId, tags));
    }
}
