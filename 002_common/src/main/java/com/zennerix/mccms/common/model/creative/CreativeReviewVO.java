/*
 * Serializable list item type that declares no fields of its own.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

/**
 * 创意审核信息列表项（无调用方读取其成员）
 */
public class CreativeReviewVO implements Serializable {

    private static final long serialVersionUID = 1L;
}
