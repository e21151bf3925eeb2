/*
 * Spring service for TblAdRules entities; every operation comes from BaseServiceImpl, and the
 * class adds no members of its own.
 */
package com.zennerix.mccms.common.core.service.impl;

import com.zennerix.mccms.common.core.entity.TblAdRules;
import com.zennerix.mccms.common.core.mapper.TblAdRulesMapper;
import com.zennerix.mccms.common.core.service.ITblAdRulesService;

import org.springframework.stereotype.Service;

@Service
public class TblAdRulesServiceImpl extends BaseServiceImpl<TblAdRulesMapper, TblAdRules> implements ITblAdRulesService {

}
