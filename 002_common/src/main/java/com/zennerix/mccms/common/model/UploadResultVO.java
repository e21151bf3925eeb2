/*
 * Returns an uploaded file's URL, name and MD5 digest to the caller.
 */
package com.zennerix.mccms.common.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 文件上传结果
 */
@Data
public class UploadResultVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 文件地址 */
    private String url;

    /** 文件名 */
    private String fileName;

    /** 文件md5 */
    private String md5;
}
