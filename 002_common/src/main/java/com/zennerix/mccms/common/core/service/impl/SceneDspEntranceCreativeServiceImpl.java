/*
 * Manages library creatives and manual entrance creatives in the database and keeps two kinds of
 * Redis state in step with them. The first is the hash at CreativesKey.creatives(), which maps
 * each creative id to the JSON of a SceneSettingCacheVO.MediaEntranceCreative. The second is one
 * list per tag at CreativesKey.tagRelationCreative(tag), which holds the ids of opened creatives
 * carrying that tag. add stores new creatives closed, so it writes nothing to Redis; update moves
 * a creative into or out of the tag lists by comparing its old and new open state and tags, then
 * rewrites its hash entry; checkCreativeDbEqualCache compares counts and rebuilds either structure
 * from the database when they differ. Searches, per-position listings with daily stats, and
 * size-matched counts read through the mapper and the integrations.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.zennerix.acl.facade.model.UserVo;
import com.zennerix.datapark.web.model.SspCreativeDaily;
import com.zennerix.mccms.common.core.entity.SceneDspEntranceCreative;
import com.zennerix.mccms.common.core.entity.SceneSetting;
import com.zennerix.mccms.common.core.entity.SysDict;
import com.zennerix.mccms.common.core.mapper.SceneDspEntranceCreativeMapper;
import com.zennerix.mccms.common.core.mapper.SceneSettingMapper;
import com.zennerix.mccms.common.core.service.ISceneDspEntranceCreativeService;
import com.zennerix.mccms.common.core.service.ISceneSettingService;
import com.zennerix.mccms.common.core.service.ISysDictService;
import com.zennerix.mccms.common.helper.enums.RoleEnum;
import com.zennerix.mccms.common.helper.exception.McCmsException;
import com.zennerix.mccms.common.integration.acl.AclUserIntegration;
import com.zennerix.mccms.common.integration.datapark.DataparkWebIntegration;
import com.zennerix.mccms.common.integration.ssp.position.PositionIntegration;
import com.zennerix.mccms.common.model.position.CreativeDTO;
import com.zennerix.mccms.common.model.position.CreativeListVO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeQueryDTO;
import com.zennerix.mccms.common.model.position.SceneDspEntranceCreativeVO;
import com.zennerix.mccms.facade.cache.CreativesKey;
import com.zennerix.mccms.facade.constant.Constants;
import com.zennerix.mccms.facade.enums.SceneDspEntranceCreativeEnum;
import com.zennerix.mccms.facade.enums.SceneDspEnum;
import com.zennerix.mccms.facade.model.pushable.SceneSettingCacheVO;
import com.zennerix.mcssp.common.util.DateUtil;
import com.zennerix.mcssp.facade.model.position.PositionFacadeVO;
import com.zennerix.warcar.cache.impls.redis.JedisFetcher;
import com.zennerix.warcar.cache.impls.redis.JedisUpdater;
import com.zennerix.warcar.utils.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Pipeline;

/**
 * <p>
 * 代投入口广告创意表 服务实现类
 * </p>
 *
 */
@Service
public class SceneDspEntranceCreativeServiceImpl extends BaseServiceImpl<SceneDspEntranceCreativeMapper,SceneDspEntranceCreative> implements ISceneDspEntranceCreativeService {
    @Autowired
    private DataparkWebIntegration dataparkWebIntegration;
    @Autowired
    private AclUserIntegration aclUserIntegration;
    @Autowired
    private PositionIntegration positionIntegration;
    @Autowired
    private ISceneSettingService sceneSettingService;
    @Autowired
    private ISysDictService sysDictService;
    @Autowired
    private SceneSettingMapper sceneSettingMapper;
    @Autowired
    private JedisFetcher jedisFetcher;
    /**
     * Supplies the raw JedisPool used for the pipelined list and hash rewrites, and the hupdate
     * call that refreshes a single creative's hash entry.
     */
    @Autowired
    private JedisUpdater jedisUpdater;
    @Override
    public Page<CreativeListVO> pageBySearch(UserVo user, Page page, SceneDspEntranceCreativeQueryDTO dto) {
        // Overwrites whatever source the caller set on the dto, so this search only ever returns
        // library creatives.
        dto.setCreativeSource(SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType());
        Page<CreativeListVO> creativeListVOPage = this.baseMapper.pageBySearch(page, dto);
        List<CreativeListVO> records = creativeListVOPage.getRecords();

        if(CollectionUtils.isNotEmpty(records)) {
            // Each record's createUser is swapped for this map's value when the map has that key;
            // otherwise the stored value is kept.
            Map<String, String> uiMap = aclUserIntegration.queryUserByRoleCode(RoleEnum.CMS_UI.getCode(), Boolean.FALSE);
            List<SysDict> sysDictList = sysDictService.listAvailable("creative_tag", null);
            // Collectors.toMap throws IllegalStateException if two available dictionary rows share
            // a dictValue.
            Map<String, SysDict> sysDictMap = sysDictList.stream().collect(Collectors.toMap(SysDict::getDictValue, sysDict -> sysDict));
            for (CreativeListVO record : records) {
                record.setCreateUser(uiMap.getOrDefault(record.getCreateUser(), record.getCreateUser()));
                String tags = record.getTags();
                if (StringUtils.isNotBlank(tags)) {
                    // Each tag code becomes "parentName-childName," in the output. For example,
                    // stored tags "a,b" produce "P-A,Q-B," when a has parent P and b has parent Q,
                    // trailing comma included. A code missing from the dictionary falls back to an
                    // empty SysDict, so its names are appended as the text null.
                    String[] tagsArray = tags.split(",");
                    StringBuffer tagStringBuffer = new StringBuffer();
                    for (String tag : tagsArray) {
                        SysDict sysDict = sysDictMap.getOrDefault(tag,new SysDict());
                        SysDict parentDict = sysDictMap.getOrDefault(sysDict.getParentDictValue(),new SysDict());
                        tagStringBuffer.append(parentDict.getDictName());
                        tagStringBuffer.append("-");
                        tagStringBuffer.append(sysDict.getDictName());
                        tagStringBuffer.append(",");
                    }
                    record.setTags(tagStringBuffer.toString());
                }
            }
        }



        return creativeListVOPage;
    }
    /**
     * Both checks share the opened-creative list and write into one buffer; an empty returned
     * string means neither check found a count mismatch.
     */
    @Override
    public String checkCreativeDbEqualCache() {
        StringBuffer noticeInfo = new StringBuffer();
        //校验创意kv表与数据库
        QueryWrapper<SceneDspEntranceCreative> creativeQueryWrapper = new QueryWrapper<>();
        creativeQueryWrapper.eq("opened", Constants.Opened.OPENED.getType());
        List<SceneDspEntranceCreative> creativeList = super.list(creativeQueryWrapper);
        this.checkCreativeSync(noticeInfo, creativeList);
        //校验标签与创意List
        this.checkTagAndCreativeSync(noticeInfo, creativeList);
        return noticeInfo.toString();
    }

    /**
     * Only child tags are checked, meaning entries whose parent value is not the "creative_tag"
     * root. For each one, the number of opened creatives carrying it in the database is compared
     * with the LLEN of its Redis list. Only the counts are compared, so a list with the right
     * length but different ids is left alone.
     */
    private void checkTagAndCreativeSync(StringBuffer noticeInfo, List<SceneDspEntranceCreative> creativeList) {
        List<SysDict> sysDictList =   sysDictService.listAvailable("creative_tag", null);
        List<SysDict> tagList = sysDictList.stream().filter(p -> !p.getParentDictValue().equals("creative_tag")).collect(Collectors.toList());
        HashMap<String, Integer> tagCreativeNum = new HashMap<>(tagList.size());
        HashMap<String, List<String>> tagCreativeMap = new HashMap<>(tagList.size());
        for (SysDict sysDict : tagList) {
            tagCreativeNum.put(sysDict.getDictValue(),0);
            tagCreativeMap.put(sysDict.getDictValue(),new ArrayList<>());
        }
        for (SceneDspEntranceCreative sceneDspEntranceCreative : creativeList) {
            if(StringUtils.isNotBlank(sceneDspEntranceCreative.getTags())){
                String[] tagsArray = sceneDspEntranceCreative.getTags().split(",");
                for (String tag : tagsArray) {
                    // Tag codes on a creative that are not available child tags are skipped, so no
                    // list is rebuilt for them.
                    if(tagCreativeNum.get(tag) != null) {
                        tagCreativeNum.put(tag,tagCreativeNum.get(tag) + 1);
                        List<String> sceneDspEntranceCreatives = tagCreativeMap.get(tag);
                        sceneDspEntranceCreatives.add(String.valueOf(sceneDspEntranceCreative.getId()));
                        tagCreativeMap.put(tag,sceneDspEntranceCreatives);
                    }
                }
            }
        }
        JedisPool jedisPool = (JedisPool)jedisUpdater.getClientOriginal();
        for (SysDict sysDict : tagList) {
            String tagName = sysDict.getDictName();
            String tag = sysDict.getDictValue();
            try (Jedis jedis = jedisPool.getResource()) {
                // LLEN returns 0 for a missing key, so a tag with no list compares as zero cached
                // creatives.
                Long tagCreativeCacheNum = jedis.llen(CreativesKey.tagRelationCreative(tag).generateKey());
                Integer tagCreativeDbNum = tagCreativeNum.get(tag);
                // On mismatch the list is replaced wholesale. For example, if creatives 5 and 9
                // carry the tag but the list holds one id, then 2 differs from 1, the key is
                // deleted and both ids are pushed.
                if (tagCreativeDbNum == null || tagCreativeDbNum.intValue() != tagCreativeCacheNum.intValue()) {
                    noticeInfo.append(tagName).append("：素材和标签关系数据异常，即将同步数据缓存。").append("\r\n");
                    Pipeline pipeline = jedis.pipelined();
                    pipeline.del(CreativesKey.tagRelationCreative(tag).generateKey());
                    List<String> creativeIdList = tagCreativeMap.get(tag);
                    // With no creatives for the tag, only the DEL runs, which leaves the key
                    // absent; the next LLEN then reads it as 0 and it matches.
                    if(CollectionUtils.isNotEmpty(creativeIdList)) {
                        String[] creativeIdArray = creativeIdList.toArray(new String[creativeIdList.size()]);
                        pipeline.lpush(CreativesKey.tagRelationCreative(tag).generateKey(), creativeIdArray);
                    }
                    // The DEL and LPUSH are queued on one pipeline and only sent here, inside the
                    // try block, before the connection goes back to the pool.
                    pipeline.syncAndReturnAll();
                }
            }
        }

    }

    /**
     * Compares the HLEN of the creatives hash with the number of opened creatives. If they differ,
     * the hash is deleted and refilled with one field per opened creative, so after a rebuild it
     * holds only opened creatives.
     */
    private void checkCreativeSync(StringBuffer noticeInfo, List<SceneDspEntranceCreative> creativeList) {
        JedisPool jedisPool = (JedisPool)jedisUpdater.getClientOriginal();
        Long creativeCacheSize = 0L;
        try (Jedis jedis = jedisPool.getResource()) {
            // HLEN is read on its own pooled connection; the rebuild below borrows a fresh one
            // only when it is needed.
            creativeCacheSize = jedis.hlen(CreativesKey.creatives().generateKey());
        }
        int creativeDbSize = creativeList.size();
        if (creativeCacheSize.intValue() != creativeDbSize) {
            // The figure printed is cache size minus database count; for example, a hash of 10
            // entries against 12 rows prints -2.
            noticeInfo.append("素材库数据异常,数据库数量比缓存多:" + (creativeCacheSize.intValue()-creativeDbSize)).append("\r\n");
            try (Jedis jedis = jedisPool.getResource()) {
                Pipeline pipeline = jedis.pipelined();
                //所有创意全量放入缓存数据
                pipeline.del(CreativesKey.creatives().generateKey());
                for (SceneDspEntranceCreative sceneDspEntranceCreative : creativeList) {
                    SceneSettingCacheVO.MediaEntranceCreative mediaEntranceCreative = new SceneSettingCacheVO.MediaEntranceCreative();
                    BeanUtils.copyProperties(sceneDspEntranceCreative, mediaEntranceCreative);
                    mediaEntranceCreative.setCreativeId(sceneDspEntranceCreative.getId());
                    // The field is the creative id and the value is JSON of the copied bean, with
                    // creativeId set from the entity id, because that is the name the cache model
                    // uses for it.
                    pipeline.hset(CreativesKey.creatives().generateKey(), String.valueOf(mediaEntranceCreative.getCreativeId()),JsonHelper.convert(mediaEntranceCreative));
                }
                pipeline.syncAndReturnAll();
            }

        }

    }

    /**
     * Only library creatives may be changed, and only their name, open flag and tags, plus the
     * modify time and user. The row is saved first; the Redis tag lists are then adjusted for the
     * four open-state cases, and the hash entry is rewritten last in every case.
     */
    @Override
    public Boolean update(UserVo userVo,SceneDspEntranceCreative creative) {

        SceneDspEntranceCreative oldCreative = this.findByIdWithNotNull(creative.getId());
        Assert.isTrue(SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType() == oldCreative.getCreativeSource().intValue(),"该文件并非素材库图片。");
        // Both the old and new open flags are unboxed here, so each row and each request must
        // carry a non-null opened value.
        boolean oldOpen = Constants.Opened.OPENED.getType() == oldCreative.getOpened().intValue();
        String oldTags = oldCreative.getTags();

        //新状态
        boolean newOpen = Constants.Opened.OPENED.getType() == creative.getOpened().intValue();
        String newTags = creative.getTags();

        //数据库和缓存修改
        oldCreative.setCreativeName(creative.getCreativeName());
        oldCreative.setOpened(creative.getOpened());
        oldCreative.setTags(creative.getTags());
        oldCreative.setModifyTime(new Date());
        oldCreative.setModifyUser(userVo.getUsername());
        // Redis work starts only after this write, so a Redis failure leaves the row updated while
        // the lists and hash keep their earlier contents.
        this.updateById(oldCreative);
        /** 1、原状态开启，最新状态开启，修改标签则重新加入标签队列
         *  2、原状态开启，最新关闭，则删除标签队列信息。
         *  3、原状态关闭，最新状态开启，增加标签队列。
         *  4、原状态关闭，最新状态关闭，略过。
          */

        /**
         * 1、原状态开启，最新状态开启，修改标签则重新加入标签队列
         */
        List<String> oldTagList = new ArrayList<>();
        List<String> newTagList = new ArrayList<>();
        // Blank tag strings give empty lists, so the later loops and emptiness checks simply do
        // nothing for them.
        if (StringUtils.isNotBlank(oldTags)) {
            oldTagList = new ArrayList<>(Arrays.asList(oldTags.split(",")));
        }
        if (StringUtils.isNotBlank(newTags)) {
            newTagList = new ArrayList<>(Arrays.asList(newTags.split(",")));
        }
        String creativeId = String.valueOf(creative.getId());
        //原状态开启
        if (oldOpen) {
            //最新状态开启
            if (newOpen) {
                //修改标签则重新加入标签队列
                if (!StringUtils.equals(oldTags, newTags)) {
                    //原标签和新标签求交集（不用从标签里面删除的）
                    oldTagList.retainAll(newTagList);
                    //需要从标签里面删除的
                    List<String> oldTagListTemp = StringUtils.isNotBlank(oldTags)
                            ? new ArrayList<>(Arrays.asList(oldTags.split(",")))
                            : new ArrayList<>();
                    // Worked case: old "a,b" and new "b,c". Intersecting gives oldTagList [b],
                    // this copy becomes [a] to be removed, and newTagList becomes [c] to be
                    // pushed; tag b's list is left untouched.
                    oldTagListTemp.removeAll(oldTagList);
                    //需要新加入标签的
                    newTagList.removeAll(oldTagList);
                    JedisPool jedisPool = (JedisPool)jedisUpdater.getClientOriginal();
                    try (Jedis jedis = jedisPool.getResource()) {
                        /** LREM的时间复杂度为O(N)，其中N是列表的长度*/
                        Pipeline pipeline = jedis.pipelined();
                        for (String tag : oldTagListTemp) {
                            // A count of 0 makes LREM remove every occurrence of the id from that
                            // tag's list.
                            pipeline.lrem(CreativesKey.tagRelationCreative(tag).generateKey(), 0L, creativeId);
                        }
                        for (String tag : newTagList) {
                            pipeline.lpush(CreativesKey.tagRelationCreative(tag).generateKey(), creativeId);
                        }
                        pipeline.syncAndReturnAll();
                    }
                }
            } else {

            /**
             *2、原状态开启，最新关闭，则删除标签队列信息。
             */

                if (CollectionUtils.isNotEmpty(oldTagList)){
                    JedisPool jedisPool = (JedisPool)jedisUpdater.getClientOriginal();
                    try (Jedis jedis = jedisPool.getResource()) {
                    /* LREM的时间复杂度为O(N)，其中N是列表的长度*/
                        Pipeline pipeline = jedis.pipelined();
                        for (String tag : oldTagList) {
                            pipeline.lrem(CreativesKey.tagRelationCreative(tag).generateKey(), 0L, creativeId);
                        }
                        pipeline.syncAndReturnAll();
                    }
                }
            /**
             *关闭素材，将用到该素材的个性化场景中素材id去掉
             */
                List<SceneSetting> sceneSettingList = sceneSettingMapper.getContainsIdSceneSettingConfig(SceneDspEnum.ScreenType.PERSONALITY_SCREEN.getType(),oldCreative.getId());
                if(CollectionUtils.isNotEmpty(sceneSettingList)) {
                    for (SceneSetting sceneSetting : sceneSettingList) {
                        String screenValue = sceneSetting.getScreenValue();
                        if(StringUtils.isBlank(screenValue)){
                            continue;
                        }
                        String[] creativeIds = screenValue.split(",");
                        ArrayList<String> list = new ArrayList<>(Arrays.asList(creativeIds));
                        // ArrayList.remove(Object) drops only the first matching id; for example
                        // "3,7,9" without "7" becomes "3,9", and a setting whose only id was
                        // removed gets an empty string.
                        list.remove(creativeId);
                        String lastValue = StringUtils.join(list.toArray(), ",");
                        sceneSetting.setScreenValue(lastValue);
                    }
                    // Saves all edited settings in batches of 100 rows.
                    sceneSettingService.updateBatchById(sceneSettingList, 100);
                }


            }
        } else {
            //最新状态开启
            if (newOpen) {
                // A creative going from closed to open is pushed onto each of its new tag lists;
                // going from closed to closed needs no list change at all.
                if (CollectionUtils.isNotEmpty(newTagList)){
                    JedisPool jedisPool = (JedisPool)jedisUpdater.getClientOriginal();
                    try (Jedis jedis = jedisPool.getResource()) {
                        Pipeline pipeline = jedis.pipelined();
                        for (String tag : newTagList) {
                            pipeline.lpush(CreativesKey.tagRelationCreative(tag).generateKey(), creativeId);
                        }
                        pipeline.syncAndReturnAll();
                    }
                }
            }
        }
        //缓存里素材修改
        SceneSettingCacheVO.MediaEntranceCreative mediaEntranceCreative = new SceneSettingCacheVO.MediaEntranceCreative();
        // Built from oldCreative, which now holds the merged new values, so the hash reflects the
        // saved row even when the creative has just been closed.
        BeanUtils.copyProperties(oldCreative, mediaEntranceCreative);
        mediaEntranceCreative.setCreativeId(oldCreative.getId());
        jedisUpdater.hupdate(CreativesKey.creatives(), creativeId, JsonHelper.convert(mediaEntranceCreative));
        return Boolean.TRUE;
    }
    @Override
    public Boolean add(UserVo userVo, CreativeDTO creativeDTO) {
        // Rejects the whole request if any md5 already belongs to a library creative, naming the
        // matches in the exception; in that case nothing is saved.
        List<CreativeDTO.Creative> addCreatives = creativeDTO.getCreatives();
        //查询是否重复
        Set<String> md5Set = addCreatives.stream().map(CreativeDTO.Creative::getMd5).collect(Collectors.toSet());
        QueryWrapper<SceneDspEntranceCreative> wrapper  = new QueryWrapper<>();
        wrapper.eq("creative_source",SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType());
        wrapper.in("md5",md5Set);
        List<SceneDspEntranceCreative> existList = super.list(wrapper);
        if(CollectionUtils.isNotEmpty(existList)){
            StringBuffer stringBuffer = new StringBuffer("已存在相同的文件：");
            for (SceneDspEntranceCreative sceneDspEntranceCreative : existList) {
                stringBuffer.append(sceneDspEntranceCreative.getCreativeName()).append(";");
            }
            throw new McCmsException(stringBuffer.toString());
        }
        ArrayList<SceneDspEntranceCreative> sceneDspEntranceCreatives = new ArrayList<>();
        for (CreativeDTO.Creative creative : addCreatives) {
            SceneDspEntranceCreative sceneDspEntranceCreative   = new SceneDspEntranceCreative();
            BeanUtils.copyProperties(creative,sceneDspEntranceCreative);
            // Clears any id copied from the request, so the database assigns new ones rather than
            // the insert colliding with or overwriting existing rows.
            sceneDspEntranceCreative.setId(null);
            sceneDspEntranceCreative.setTags(creativeDTO.getTags());
            // New creatives start closed, which is why no tag list or hash entry is written here;
            // they reach Redis only through update.
            sceneDspEntranceCreative.setOpened(Constants.Opened.CLOSED.getType());
            sceneDspEntranceCreative.setCreativeSource(SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType());
            sceneDspEntranceCreative.setCreateTime(new Date());
            sceneDspEntranceCreative.setCreateUser(userVo.getUsername());
            sceneDspEntranceCreatives.add(sceneDspEntranceCreative);
        }
        // Inserts the rows in batches of 100.
        this.saveBatch(sceneDspEntranceCreatives,100);
        return Boolean.TRUE;
    }
    /**
     * Looks up the scene setting for the position and returns an empty list if there is none. For
     * manual sourcing it returns the position's manual creatives with one day's click and view
     * counts. For library sourcing on a personality screen it returns the creatives whose ids are
     * listed in the setting's screen value. Every other combination yields an empty list.
     */
    @Override
    public List<SceneDspEntranceCreativeVO> getList(String positionId, String date) {
        SceneSetting sceneSetting = sceneSettingService.findOneByOneParam("position_id", positionId);
        if (sceneSetting == null) {
            return Collections.emptyList();
        }
        SceneDspEnum.CreativeSource creativeSource = SceneDspEnum.CreativeSource.get(sceneSetting.getCreativeSource());
        if (SceneDspEnum.CreativeSource.MANUAL.equals(creativeSource)) {
            QueryWrapper<SceneDspEntranceCreative> wrapper = new QueryWrapper<>();
            wrapper.eq("position_id", positionId);
            wrapper.eq("creative_source", SceneDspEntranceCreativeEnum.CreativeSource.MANUAL.getType());
            List<SceneDspEntranceCreative> list = super.list(wrapper);
            if (CollectionUtils.isEmpty(list)) {
                return Collections.emptyList();
            }
            if(StringUtils.isBlank(date)) {
                // A blank date means today's date, formatted by DateUtil.dateTo8String.
                date = DateUtil.dateTo8String(new Date());
            }
            List<SceneDspEntranceCreativeVO> sceneDspEntranceCreativeVOList  = new ArrayList<>(list.size());
            for (SceneDspEntranceCreative sceneDspEntranceCreative : list) {
                SceneDspEntranceCreativeVO sceneDspEntranceCreativeVO = new SceneDspEntranceCreativeVO();
                BeanUtils.copyProperties(sceneDspEntranceCreative,sceneDspEntranceCreativeVO);
                SspCreativeDaily sspCreativeDailyQuery = new SspCreativeDaily();
                sspCreativeDailyQuery.setThedate(date);
                sspCreativeDailyQuery.setCreativeId(String.valueOf(sceneDspEntranceCreative.getId()));
                // One datapark call is made per creative, and only the first returned row is used;
                // a creative with no data keeps its click and view fields as copied.
                List<SspCreativeDaily> creativeDataList = dataparkWebIntegration.getCreativeData(sspCreativeDailyQuery);
                if (CollectionUtils.isNotEmpty(creativeDataList)) {
                    SspCreativeDaily sspCreativeDaily = creativeDataList.get(0);
                    sceneDspEntranceCreativeVO.setClickPv((long)sspCreativeDaily.getClickPv().intValue());
                    sceneDspEntranceCreativeVO.setViewPv((long)sspCreativeDaily.getExposurePv().intValue());
                }
                sceneDspEntranceCreativeVOList.add(sceneDspEntranceCreativeVO);
            }
            return sceneDspEntranceCreativeVOList;
        } else if (SceneDspEnum.CreativeSource.CREATIVE.equals(creativeSource)) {
            SceneDspEnum.ScreenType screenType = SceneDspEnum.ScreenType.get(sceneSetting.getScreenType());
            if(SceneDspEnum.ScreenType.PERSONALITY_SCREEN.equals(screenType)) {
                QueryWrapper<SceneDspEntranceCreative> wrapper = new QueryWrapper<>();
                wrapper.eq("creative_source", SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType());
                // The screen value is a comma-separated id list, matched with IN among library
                // creatives only; ids that no longer exist simply return no row.
                wrapper.in("id", Arrays.asList(sceneSetting.getScreenValue().split(",")));
                List<SceneDspEntranceCreative> list = super.list(wrapper);
                if (CollectionUtils.isEmpty(list)) {
                    return Collections.emptyList();
                }
                List<SceneDspEntranceCreativeVO> sceneDspEntranceCreativeVOList  = new ArrayList<>(list.size());
                for (SceneDspEntranceCreative sceneDspEntranceCreative : list) {
                    SceneDspEntranceCreativeVO sceneDspEntranceCreativeVO = new SceneDspEntranceCreativeVO();
                    BeanUtils.copyProperties(sceneDspEntranceCreative,sceneDspEntranceCreativeVO);
                    sceneDspEntranceCreativeVOList.add(sceneDspEntranceCreativeVO);
                }
                return sceneDspEntranceCreativeVOList;
            }
        }
        return Collections.emptyList();
    }

    @Override
    public Integer getShortlistCreativeCount(UserVo user, String positionId, List<String> tags) {
        // The position size is expected as width*height, optionally followed by whitespace and
        // other text. For example, "640*100 px" splits into "640" and "100 px", giving width 640
        // and height 100.
        PositionFacadeVO positionFacadeVO = positionIntegration.findByPositionId(positionId);
        String[] sizeArray = positionFacadeVO.getPositionSize().split("\\*");
        // A size with no "*" separator is rejected before any parsing is attempted.
        if (sizeArray.length < 2) {
            throw new McCmsException("当前广告位尺寸异常：" + positionFacadeVO.getPositionSize());
        }
        Integer width = null;
        Integer height = null;
        try {
            width = Integer.valueOf(sizeArray[0]);
            height = Integer.valueOf(sizeArray[1].split("\\s+")[0]);
        } catch (Exception e) {
            throw new McCmsException("当前广告位尺寸异常：" + positionFacadeVO.getPositionSize());
        }
        // A page size of -1 tells MyBatis-Plus not to limit the page, so the records hold every
        // match and their count is the full total.
        Page page = new Page(1L,-1L);
        SceneDspEntranceCreativeQueryDTO dto = new SceneDspEntranceCreativeQueryDTO();
        dto.setHeight(height);
        dto.setWidth(width);
        dto.setTags(tags);
        dto.setCreativeSource(SceneDspEntranceCreativeEnum.CreativeSource.CREATIVE.getType());
        // Only opened library creatives of exactly this width and height with the given tags are
        // counted.
        dto.setOpened(Constants.Opened.OPENED.getType());
        Page<CreativeListVO> creativeListVOPage = this.getBaseMapper().pageBySearch(page, dto);
        return creativeListVOPage.getRecords().size();
    }
}
