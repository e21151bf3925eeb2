/*
 * Describes one creative file by url, md5, format, size and kb; Lombok adds accessors, a builder
 * and both constructors, and kb is BigDecimal so fractional sizes keep precision.
 */
package com.zennerix.mccms.common.model.creative;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AdxGeneralCreativeInfoVO implements Serializable{
    private String url;

    private String md5;

    private String format;

    private String size;

    private BigDecimal kb;
}
