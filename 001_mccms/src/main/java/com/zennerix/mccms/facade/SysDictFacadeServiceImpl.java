/*
 * Exposes dictionary entries as a REST lookup filtered by type code and parent value. The single
 * method builds a MyBatis-Plus lambda query and runs it through the inherited service list. It
 * then copies each matching SysDict into a SysDictFacadeVO by same-named properties.
 */
package com.zennerix.mccms.facade;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zennerix.mccms.common.core.entity.SysDict;
import com.zennerix.mccms.common.core.mapper.SysDictMapper;
import com.zennerix.mccms.facade.model.sysdict.SysDictFacadeVO;
import com.zennerix.mccms.facade.service.ISysDictFacadeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
public class SysDictFacadeServiceImpl extends ServiceImpl<SysDictMapper, SysDict> implements ISysDictFacadeService {

    @Override
    public ResponseEntity<List<SysDictFacadeVO>> list(String typeCode, String parentDictValue) {
        // The isDictGroup = 0 condition is always applied, so rows flagged as groups are never
        // returned, whatever the other arguments are.
        LambdaQueryWrapper<SysDict> queryWrapper = new QueryWrapper<SysDict>().lambda()
                .eq(SysDict::getIsDictGroup, 0);
        // Blank filters are skipped rather than matched. A null, empty or whitespace-only typeCode
        // such as "  " adds no condition, and with both filters blank every non-group entry is
        // listed.
        if (StringUtils.isNotBlank(typeCode)) {
            queryWrapper.eq(SysDict::getTypeCode, typeCode);
        }
        if (StringUtils.isNotBlank(parentDictValue)) {
            queryWrapper.eq(SysDict::getParentDictValue, parentDictValue);
        }
        List<SysDict> sysDictList = super.list(queryWrapper);
        // No matches yields an empty list with HTTP 200.
        if (CollectionUtils.isEmpty(sysDictList)) {
            return ResponseEntity.ok(Collections.emptyList());
        }
        List<SysDictFacadeVO> sysDictFacadeVOList = new ArrayList<>(sysDictList.size());
        for (SysDict sysDict : sysDictList) {
            SysDictFacadeVO sysDictFacadeVO = new SysDictFacadeVO();
            BeanUtils.copyProperties(sysDict, sysDictFacadeVO);
            sysDictFacadeVOList.add(sysDictFacadeVO);
        }
        return ResponseEntity.ok(sysDictFacadeVOList);
    }
}
