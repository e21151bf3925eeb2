/*
 * Holds one per-creative result row in a review response: creative id, numeric status code and
 * message, with Lombok-generated accessors and constructors.
 */
package com.zennerix.mccms.common.review;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DataObject {
    /**
     * 创意id
     */
    private String creativeId;
    /**
     * 状态码-0表示删除成功
     */
    private Integer statusCode;
    /**
     * 响应信息
     */
    private String statusMsg;
}
