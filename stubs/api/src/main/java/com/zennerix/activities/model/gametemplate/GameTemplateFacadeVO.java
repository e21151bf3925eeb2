/*
 * Stand-in for the activities service's game template.
 */
package com.zennerix.activities.model.gametemplate;

import java.io.Serializable;

import lombok.Data;

@Data
public class GameTemplateFacadeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String code;

    private String name;

    private Short status;
}
