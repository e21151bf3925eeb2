/*
 * Holds creative review rows. It adds a batch update keyed on media creatives and a product lookup
 * by type group that returns raw column maps.
 */
package com.zennerix.mccms.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennerix.mccms.common.core.entity.CreativeReview;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CreativeReviewMapper extends BaseMapper<CreativeReview> {
    /**
     * A single call passes the whole list as updateObj. The method returns void, so no row count
     * reaches the caller.
     */
    void updateByMediaCretive(@Param("updateObj") List<CreativeReview> updateObj);
    /**
     * Each result row comes back as a Map keyed by column.
     */
    List<Map<String,String>> queryLaunchProduct(@Param("typeGroupId") String typeGroupId);
}
