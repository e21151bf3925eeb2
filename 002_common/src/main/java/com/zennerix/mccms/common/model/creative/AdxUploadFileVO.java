/*
 * Upload result holding a file's MD5 and URL; Lombok adds a builder plus no-argument and
 * all-argument constructors.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 上传文件结果
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AdxUploadFileVO implements Serializable {
    private String md5;
    private String url;
}
