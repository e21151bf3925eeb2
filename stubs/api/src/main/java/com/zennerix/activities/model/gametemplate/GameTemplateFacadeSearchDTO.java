/*
 * Stand-in for the activities service's game template search (page and status).
 */
package com.zennerix.activities.model.gametemplate;

import java.io.Serializable;

import lombok.Data;

@Data
public class GameTemplateFacadeSearchDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer pageNum;

    private Integer pageSize;

    private Short status;
}
