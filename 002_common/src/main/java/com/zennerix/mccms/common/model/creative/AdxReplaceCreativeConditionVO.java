/*
 * Carries the collections of formats and sizes a creative search may match; the Lombok builder and
 * constructors let a caller fill both in one expression.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;
import java.util.Collection;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AdxReplaceCreativeConditionVO implements Serializable{
    /**
     * 查询的形式
     */
    private Collection<String> formatList;

    /**
     * 查询的尺寸
     */
    private Collection<String> sizeList;
}
